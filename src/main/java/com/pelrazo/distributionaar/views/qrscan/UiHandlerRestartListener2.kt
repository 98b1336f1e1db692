package com.pelrazo.distributionaar.views.qrscan

import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

class UiHandlerRestartListener2(private val activity: QRCustomScannerActivity) : DistributionCommonOnSelection {
    override fun onSelection(flag: Boolean, isChecked: Boolean) {
        // On confirm, timer is set true before decodestart() runs; cancel does nothing.
        if (flag) {
            activity.timer = true
            activity.decodestart()
        }
    }
}
