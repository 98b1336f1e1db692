/*
 * Holds at most one native ad in a StateFlow for observers, loads it on construction, and destroys
 * each ad it replaces or still holds when cleared.
 */
package com.milenex.hiddentag.admob

import android.content.Context
import androidx.lifecycle.ViewModel
import com.milenex.utils.HTLogger
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 앱 종료 다이얼로그에 표시할 네이티브 광고를 로딩하고 보관하는 ViewModel.
 */
internal class AdmobViewModel(
    private val context: Context,
    private val adMobNativeAdManager: AdMobNativeAdManager
) : ViewModel() {

    private val _nativeAd = MutableStateFlow<NativeAd?>(null)
    val nativeAd: StateFlow<NativeAd?> = _nativeAd.asStateFlow()

    /**
     * Volatile so the flag set in onCleared is seen by the load callback on whichever thread it
     * runs.
     */
    @Volatile
    private var cleared = false

    init {
        loadCloseAd()
    }

    fun loadCloseAd() {
        HTLogger.info("앱 종료 다이얼로그 - 네이티브 광고 로드")
        val adId = AdmobUnit.FRONT_CLOSE.adId
        adMobNativeAdManager.loadAd(adUnitId = context.getString(adId)) {
            // An ad arriving after onCleared has no holder left, so it is destroyed rather than
            // published.
            if (cleared) {
                it?.destroy()
            } else {
                val previous = _nativeAd.value
                _nativeAd.value = it
                // The old ad is destroyed only after the flow points to the new one, and the
                // identity check keeps a repeated delivery of the same ad alive.
                if (previous !== it) previous?.destroy()
            }
        }
    }

    override fun onCleared() {
        cleared = true
        _nativeAd.value?.destroy()
        super.onCleared()
    }
}
