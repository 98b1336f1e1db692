package com.pelrazo.distributionaar.views.qrscan

import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

class ScanDataClearListener1(private val activity: QRCustomScannerActivity): DistributionCommonOnSelection {
    /**
     * Clears scan data only when flag is true; false leaves everything.
     */
    override fun onSelection(flag: Boolean, isChecked: Boolean) {
        // 확인 시 데이터 초기화
        if (flag) activity.setDataClear()
    }
}
