/*
 * Clears fake-report data saved from a scan once the Compose disposable effect returning this
 * object leaves composition.
 */
package com.milenex.fakereport

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult

import com.milenex.sharedpreference.HTSharedPreference

class FakeReportDataDisposable(
    private val context: Context,
): DisposableEffectResult {
    override fun dispose() {
        HTSharedPreference.clearFakeReportDataFromScan(context)
    }
}
