/*
 * Builds an AdMobNativeAdManager from the given Context, creating a new instance on every call.
 */
package com.milenex.hiddentag.admob.di

import android.content.Context
import com.milenex.hiddentag.admob.AdMobNativeAdManager

object AppModule {
    fun provideAdMobNativeAdManager(context: Context): AdMobNativeAdManager {
        return AdMobNativeAdManager(context)
    }
}
