package com.pelrazo.distributionaar.views.barcodescan

import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

class ScanDistributionDialogFirstListener(private val scannerActivity: NewBarcodeScannerActivity):
    DistributionCommonOnSelection {
    override fun onSelection(selectValue: Boolean, checkBoxValue: Boolean) {
        // Only a positive answer clears the data; the checkbox value is ignored.
        if (selectValue) scannerActivity.setDataClear()
    }
}
