package com.pelrazo.distributionaar.views.qrscan

import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

/**
 * Ignores both arguments, so any dialog choice leaves scanner state untouched.
 */
class InsertScanCodeSecondNoopListener: DistributionCommonOnSelection {
    override fun onSelection(flag: Boolean, isChecked: Boolean) {

    }
}
