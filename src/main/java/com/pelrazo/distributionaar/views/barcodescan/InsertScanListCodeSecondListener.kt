package com.pelrazo.distributionaar.views.barcodescan

import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

/**
 * Neither the selection nor the checkbox value has any effect here.
 */
class InsertScanListCodeSecondListener: DistributionCommonOnSelection {
    override fun onSelection(selectValue: Boolean, checkBoxValue: Boolean) {
        // 何もしない
    }
}
