/*
 * Compose wrappers for AdMob views. BannerAdmob keeps one AdView per composition, passes lifecycle
 * pause, resume and destroy events to it, and loads a banner into it. FrontAdmob inflates a native
 * ad layout and fills it through populateNativeAdView. FrontAdmob never destroys the ad it is
 * given.
 */
package com.milenex.hiddentag.admob

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.eventFlow
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

@Composable
fun BannerAdmob(
    modifier: Modifier = Modifier,
    adId: Int,
) {
    val context = LocalContext.current
    // Starts as null, then holds the latest lifecycle event, so each new event recomposes this
    // function and reaches the when below.
    val lifecycleEvent by androidx.lifecycle.compose.LocalLifecycleOwner.current.lifecycle.eventFlow.collectAsStateWithLifecycle(
        null
    )

    // remember keeps a single AdView across recompositions, so the lifecycle calls, the dispose
    // hook and the AndroidView factory all act on the same instance.
    val adView = remember { AdView(context) }

    // This runs during composition whenever lifecycleEvent changes. Events other than pause,
    // resume and destroy leave the view untouched.
    when (lifecycleEvent) {
        Lifecycle.Event.ON_PAUSE -> adView.pause()
        Lifecycle.Event.ON_RESUME -> adView.resume()
        Lifecycle.Event.ON_DESTROY -> adView.destroy()
        else -> Unit
    }

    // Destroys the AdView when this composable leaves the composition, whatever lifecycle event
    // was last seen.
    DisposableEffect(adView) {
        onDispose { adView.destroy() }
    }

    AndroidView(
        factory = { ctx ->
            Log.e("BannerAdmob", "BannerAdmob: init")
            adView.apply {
                setAdSize(AdSize.BANNER)
                // adId is a string resource ID, and the unit ID text is read from the context's
                // resources.
                adUnitId = context.getString(adId)
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Log.d("BannerAdmob", "onAdLoaded called")
                        // Requesting layout on the root view lets the surrounding hierarchy
                        // measure again now that the banner has content.
                        adView.rootView.requestLayout()
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        Log.d("BannerAdmob", "onAdImpression called")
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Log.e(
                            "BannerAdmob",
                            "Ad loading failed. Message: ${adError.message}, cause = ${adError.cause}, response info = ${adError.responseInfo}"
                        )
                    }
                }
                // The first request is sent only after the size, unit ID and listener are all set.
                loadAd(AdRequest.Builder().build())
            }
        },
        modifier = modifier.fillMaxWidth(),
        update = {
            Log.e("BannerAdmob", "BannerAdmob: Update")
            it.loadAd(AdRequest.Builder().build())
        },
    )
}
@Composable
fun FrontAdmob(modifier: Modifier = Modifier, ad: NativeAd?) {
    // With a null ad nothing is emitted, so no empty ad view takes up space.
    ad?.let { nativeAd ->
        AndroidView(
            factory = { context ->
                val adView = LayoutInflater.from(context).inflate(R.layout.layout_native_ad, null) as NativeAdView
                populateNativeAdView(nativeAd, adView)
                adView
            },
            modifier = modifier.fillMaxWidth()
        )
    }
}

/**
 * Fills each asset view that layout_native_ad provides and registers it on the NativeAdView. Safe
 * calls skip views missing from the layout, and nativeAd is assigned last, after every asset view
 * has been registered.
 */
private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
    adView.findViewById<TextView>(R.id.primary)?.let { primaryView ->
        primaryView.text = nativeAd.headline
        adView.headlineView = primaryView  
    }

    adView.findViewById<ImageView>(R.id.admob_icon)?.let { iconView ->
        if (nativeAd.icon != null) {
            iconView.setImageDrawable(nativeAd.icon?.drawable)
            iconView.visibility = android.view.View.VISIBLE
            adView.iconView = iconView  
        } else {
            iconView.visibility = android.view.View.GONE
        }
    }

    adView.findViewById<TextView>(R.id.body)?.let { bodyView ->
        bodyView.text = nativeAd.body ?: ""
        bodyView.visibility = if (nativeAd.body.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        adView.bodyView = bodyView  
    }

    // The advertiser takes priority over the store. For example, with a null advertiser and a
    // store of "Store A", the view shows "Store A" and is registered as storeView. If both are
    // empty, the view is hidden.
    adView.findViewById<TextView>(R.id.secondary)?.let { secondaryView ->
        if (!nativeAd.advertiser.isNullOrEmpty()) {
            secondaryView.text = nativeAd.advertiser
            secondaryView.visibility = android.view.View.VISIBLE
            adView.advertiserView = secondaryView  
        } else if (!nativeAd.store.isNullOrEmpty()) {
            secondaryView.text = nativeAd.store
            secondaryView.visibility = android.view.View.VISIBLE
            adView.storeView = secondaryView
        } else {
            secondaryView.visibility = android.view.View.GONE
        }
    }

    val ratingBar = adView.findViewById<RatingBar>(R.id.rating_bar)
    val starRating = nativeAd.starRating
    // A null or zero rating counts as no rating. A rating of 4.5 shows the bar at 4.5 and hides
    // the secondary text, even if that view was already registered as the advertiser or store
    // view.
    if (starRating != null && starRating > 0) {
        ratingBar?.let {
            it.rating = starRating.toFloat()
            it.visibility = android.view.View.VISIBLE
            adView.starRatingView = it
        }
        // 별점이 있으면 광고주/스토어 텍스트는 숨김
        adView.findViewById<TextView>(R.id.secondary)?.visibility = android.view.View.GONE
    } else {
        ratingBar?.visibility = android.view.View.GONE
    }

    adView.nativeAd = nativeAd
}
