/*
 * Turns the Bundle sent back by the sign activity into one call of the callback a, which must be
 * assigned before any result arrives because it is lateinit. RESULT_OK passes the parcelled
 * SignStatusInfo as the result, RESULT_CANCELED passes the stored exception as the error, and
 * other codes are ignored.
 */
package com.kakao.sdk.cert.a

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver
import androidx.core.os.BundleCompat
import com.kakao.sdk.cert.model.SignStatusInfo
import com.kakao.sdk.common.model.KakaoSdkError

/**
 * @suppress
 * Internal Receiver.
 */
internal class h protected constructor() : ResultReceiver(null) {
    // 서명 상태 또는 오류를 전달받는 콜백
    internal lateinit var a: (SignStatusInfo?, KakaoSdkError?) -> Unit

    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val result = BundleCompat.getParcelable(
                    resultData,
                    "key.sign_status_info",
                    SignStatusInfo::class.java
                )
                a(result, null)
            }

            Activity.RESULT_CANCELED -> {
                @Suppress("DEPRECATION")
                val e = resultData.getSerializable("key.exception") as? KakaoSdkError
                a(null, e)
            }

            else -> Unit
        }
    }
}
