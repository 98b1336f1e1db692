package com.pelrazo.distributionaar.views.qrscan

import kotlinx.coroutines.flow.FlowCollector

class ProgressFlowCollector(private val activity: QRCustomScannerActivity): FlowCollector<String> {
    /**
     * The emitted string is ignored; each emission redraws progress from activity fields, skipped
     * when progressDialog is null.
     */
    override suspend fun emit(value: String) {
        activity.progressDialog?.setStartEndProgress(activity.startInsertText, activity.endInsertText, activity.nowProgress, activity.maxProgress)
    }
}
