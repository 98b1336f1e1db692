package com.pelrazo.distributionaar.views.qrscan

import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

/**
 * Ignores the dialog result; no scanner state changes for either choice.
 */
class ScanListNoopListener4 : DistributionCommonOnSelection {
    override fun onSelection(flag: Boolean, isChecked: Boolean) {

    }
}
