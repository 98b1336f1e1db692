package com.pelrazo.distributionaar.views.qrscan

import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

/**
 * Ignores both arguments; any dialog choice leaves scanner state untouched.
 */
class FuncSettingFloatingNoopListener1: DistributionCommonOnSelection {
    override fun onSelection(flag: Boolean, isChecked: Boolean) {

    }
}
