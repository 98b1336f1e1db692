package com.pelrazo.distributionaar.views.barcodescan

import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

class InsertScanCodeDialogListener(private val scannerActivity: NewBarcodeScannerActivity)  : DistributionCommonOnSelection {
    override fun onSelection(selectValue: Boolean, checkBoxValue: Boolean) {
        // Clears data on either answer, unlike listeners that check selectValue first.
        scannerActivity.setDataClear()
    }
}
