package com.pelrazo.distributionaar.views.qrscan

import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

class InsertScanCodeClearListener(private val activity: QRCustomScannerActivity): DistributionCommonOnSelection {
    /**
     * Clears data regardless of flag, so cancel and confirm both reset.
     */
    override fun onSelection(flag: Boolean, isChecked: Boolean) {
        activity.setDataClear()
    }
}
