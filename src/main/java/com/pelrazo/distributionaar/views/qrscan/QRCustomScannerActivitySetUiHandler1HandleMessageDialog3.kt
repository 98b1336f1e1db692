package com.pelrazo.distributionaar.views.qrscan

import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution

class QRCustomScannerActivitySetUiHandler1HandleMessageDialog3(private val activity: QRCustomScannerActivity) :
    CommonDialogDistribution.DistributionCommonOnSelection {
    /**
     * Only a positive selection resumes scanning; otherwise the timer flag and decoding are left
     * as they are.
     */
    override fun onSelection(flag: Boolean, checked: Boolean) {
        if (flag) {
            // The flag is set before decoding restarts, so decodestart already sees it.
            activity.timer = true
            activity.decodestart()
        }
    }
}
