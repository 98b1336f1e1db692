/*
 * Opens the KakaoTalk sign screen for one transaction and, once the user comes back, sends that
 * transaction's sign status to a ResultReceiver passed in the launch intent. onCreate reads the
 * receiver, tx_id and optional target app key, then starts the view intent. onPause sets b, so
 * only a resume that follows a pause runs the status query. A status is sent with RESULT_OK and an
 * error with RESULT_CANCELED, and the activity then finishes.
 */
package com.kakao.sdk.cert

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.core.os.BundleCompat
import com.kakao.sdk.cert.signing.n
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.SdkLog

/**
 * @suppress
 * 카카오톡 서명 화면을 실행하고, 돌아왔을 때 서명 상태 조회 결과를 반환하는 역할을 수행한다.
 */
internal class CertServiceHandlerActivity : Activity() {
    private lateinit var txId: String

    // 대상 서비스 앱의 appKey
    private var d: String? = null

    // 서명 상태를 조회하는 매니저
    private val a by lazy(n.a)

    // 결과를 전달받을 receiver
    private var e: ResultReceiver? = null

    // 카카오톡으로 이동했다가 돌아온 뒤에만 상태를 조회한다
    private var b = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val extras = intent.extras ?: throw IllegalArgumentException("no extras.")
            // Without the inner bundle nothing is read and no screen is opened, and the activity
            // finishes.
            (extras.getBundle("key.bundle") ?: throw IllegalArgumentException("no bundle.")).let { bundle ->
                e = BundleCompat.getParcelable(
                    bundle,
                    "key.result.receiver",
                    ResultReceiver::class.java
                )
                    ?: throw IllegalStateException()
                // tx_id and target_app_key come from the outer extras; only the receiver is read
                // from the inner bundle.
                txId = extras.getString("tx_id") ?: throw IllegalStateException("txId is not passed")
                d = extras.getString("target_app_key")
                val uri = Uri.parse("kakaotalk://me/cert/sign?tx_id=$txId")
                startActivity(Intent(Intent.ACTION_VIEW).apply { data = uri })

                SdkLog.d("open kakaotalk for sign")
            }
        } catch (t: Throwable) {
            SdkLog.e(t)
            // Every failure here, such as a missing extra or receiver, is sent as a ClientError
            // with cause Unknown that wraps the original throwable.
            a(ClientError(ClientErrorCause.Unknown).initCause(t))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first onResume after onCreate sees b false, so no query runs until some pause, such
        // as KakaoTalk coming to the front, has happened.
        if (b) {
            a.a(txId, d) { result, error ->
                if (error != null) a(error)
                else if (result != null) a(this, result)

                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        b = true
    }

    companion object {
        private fun a(activity: CertServiceHandlerActivity, result: Parcelable) {
            activity.e?.send(Activity.RESULT_OK, Bundle().apply {
                putParcelable("key.sign_status_info", result)
            })
        }
    }

    /**
     * Sends nothing when the receiver was never read from the intent.
     */
    private fun a(e: Throwable) {
        this.e?.send(Activity.RESULT_CANCELED, Bundle().apply {
            putSerializable("key.exception", e)
        })
    }
}
