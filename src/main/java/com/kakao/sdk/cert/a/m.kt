/*
 * Queries the sign status of a transaction and, when built, loads stored session info for the two
 * certificate types. Construction reads the token manager, builds a CertApi on the kapi host with
 * agent and logging interceptors, and wraps the app's SharedPreferences as its persistent store.
 * The status call runs asynchronously and reports through the callback.
 */
package com.kakao.sdk.cert.a

import com.kakao.sdk.auth.TokenManageable
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.auth.model.CertType
import com.kakao.sdk.cert.CertApi
import com.kakao.sdk.cert.model.SessionInfo
import com.kakao.sdk.cert.model.SignStatusInfo
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.common.util.PersistentKVStore
import com.kakao.sdk.common.util.SharedPrefsWrapper
import com.kakao.sdk.network.ApiFactory
import kotlinx.serialization.builtins.nullable
import okhttp3.OkHttpClient

/**
 * @suppress
 * Retrofit, 영구 저장소를 가지며 단기 기억 장소를 따로 가진다.
 */
internal class m {

    private val tokenManager: TokenManageable
    private val certApi: CertApi
    private val appCache: PersistentKVStore

    // 메모리에만 두는 세션 저장소
    private val d =
        HashMap<String, SessionInfo>()

    // 영구 저장소에서 불러온 세션 정보 (certType 값 -> SessionInfo)
    private val e: HashMap<String, SessionInfo>

    /**
     * 서명 요청의 진행 상태 값을 가져온다.
     *
     * @param txId 서명 요청의 tx_id
     * @param targetAppKey appKey가 아닌 다른 서비스앱의 appKey
     * @param callback 최종 결과.
     */
    internal fun a(
        txId: String,
        targetAppKey: String?,
        callback: (signStatusInfo: SignStatusInfo?, error: Throwable?) -> Unit
    ) {
        // Both keys are sent with a KakaoAK prefix, and Retrofit leaves out the
        // Target-Authorization header when targetAppKey is null.
        certApi.checkSignStatus(
            appKey = "KakaoAK ${KakaoSdk.appKey}",
            targetAppKey = targetAppKey?.let { "KakaoAK $it" },
            txId = txId
        ).enqueue(j(callback))
    }

    init {
        this.tokenManager = TokenManagerProvider.instance.manager
        this.certApi =
            ApiFactory.withClientAndAdapter(
                "https://" + KakaoSdk.hosts.kapi,
                OkHttpClient.Builder()
                    .addInterceptor(ApiFactory.kakaoAgentInterceptor)
                    .addInterceptor(ApiFactory.loggingInterceptor)
            ).create(CertApi::class.java)
        this.appCache =
            SharedPrefsWrapper(
                KakaoSdk.applicationContextInfo.sharedPreferences
            )
        // Each type's stored JSON is decoded, and types with no value or a JSON null are dropped,
        // so if only K3220 has a stored session the map holds one entry, keyed by K3220's value.
        // Malformed JSON makes the decoder throw out of the constructor.
        this.e = HashMap(
            setOf(CertType.K2220, CertType.K3220)
                .associate { certType ->
                    val info =
                        appCache.getString(d(certType))
                            ?.let { KakaoJson.json.decodeFromString(SessionInfo.serializer().nullable, it) }

                    certType.value to info
                }
                .filter { (_, v) -> v != null }
                .mapValues { (_, v) -> v as SessionInfo }
        )
    }

    companion object {
        internal val f = lazy(i.a)

        // 인증서 유형별 세션 정보 저장 키
        private fun d(certType: CertType): String {
            // Any other certificate type has no storage key, so it is rejected.
            if (!setOf(CertType.K2220, CertType.K3220).contains(certType)) throw IllegalArgumentException(
                "certType must be K2220 or K3220"
            )

            return if (certType == CertType.K2220) "Y29tLmtha2FvLnNkay5jZXJ0LnNlc3Npb25faW5mbw=="
            else "Y29tLmtha2FvLnNkay5rMzIyMC5zZXNzaW9u"
        }
    }
}
