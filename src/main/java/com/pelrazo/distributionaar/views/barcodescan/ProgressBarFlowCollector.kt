package com.pelrazo.distributionaar.views.barcodescan

import kotlinx.coroutines.flow.FlowCollector

class ProgressBarFlowCollector(private val scannerActivity: NewBarcodeScannerActivity) : FlowCollector<String> {
    /**
     * The emitted string is ignored; progress is read from the activity's fields, and nothing
     * happens while progressDialog is null.
     */
    override suspend fun emit(value: String) {
        scannerActivity.progressDialog?.setStartEndProgress(
            scannerActivity.startInsertText,
            scannerActivity.endInsertText,
            scannerActivity.nowProgress,
            scannerActivity.maxProgress
        )
    }
}
