package com.pelrazo.distributionaar.views.barcodescan

import android.annotation.SuppressLint
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

/**
 * Scanner callback that does nothing: decoded results and candidate points are both discarded.
 */
class InsertScanListCodeCallback: BarcodeCallback {
    @SuppressLint("SetTextI18n")
    override fun barcodeResult(result: BarcodeResult) {
        // 何もしない
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {
        // 何もしない
    }
}
