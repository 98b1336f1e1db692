package com.pelrazo.distributionaar.views.qrscan

import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

class ScanListStopListener3(private val activity: QRCustomScannerActivity) : DistributionCommonOnSelection {
    /**
     * Runs on any choice, flag ignored: sets timer false and drops queued focus and UI messages so
     * none fire afterwards.
     */
    override fun onSelection(flag: Boolean, isChecked: Boolean) {
        activity.timer = false
        activity.mFocusHandler?.removeMessages(activity.AUTO_FOCUS)
        activity.uiHandler?.removeMessages(activity.SHOW_POPUP)
        activity.uiHandler?.removeMessages(activity.SHOW_BUTTONTIP1)
        activity.uiHandler?.removeMessages(activity.SHOW_BUTTONTIP2)
        activity.uiHandler?.removeMessages(activity.LOCATION_INFO_CHECK)
        activity.uiHandler?.removeMessages(activity.LOADING_TIMER)
    }
}
