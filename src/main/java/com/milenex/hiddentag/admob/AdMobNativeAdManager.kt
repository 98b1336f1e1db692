package com.milenex.hiddentag.admob

import android.content.Context
import com.milenex.utils.HTLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * AdMob 네이티브 광고를 로딩하고 관리하는 매니저.
 */
class AdMobNativeAdManager(private val context: Context) {
    
    /**
     * Holds the last ad delivered by loadAd; each successful load replaces it.
     */
    private var nativeAd: NativeAd? = null

    /**
     * 네이티브 광고를 로딩합니다.
     * @param adUnitId AdMob에 등록된 네이티브 광고 단위 ID
     * @param onAdLoaded 광고 로딩 성공 시 호출될 콜백
     */
    fun loadAd(
        adUnitId: String,
        onAdLoaded: (NativeAd) -> Unit
    ) {
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad : NativeAd ->
                // 광고 로딩 성공 시 호출
                nativeAd = ad
                onAdLoaded(ad)
            }
            .withAdListener(object : AdListener() {
                // Failure is only logged, and onAdLoaded is never called, so callers keep whatever
                // ad they already had.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                     // 광고 로딩 실패 시 호출
                    HTLogger.error("Native Ad Load Failed: ${adError.message}")
                }
            })
            .build()

        // 광고 요청
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
