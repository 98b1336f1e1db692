/*
 * Shows a snackbar with a string resource's text, suspending until the snackbar is dismissed or
 * its action performed.
 */
package com.milenex.fakereport

import android.content.Context

import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState

suspend fun showFakeReportSnackbar(
    snackBarHostState: SnackbarHostState,
    context: Context,
    @StringRes messageId: Int,
) {
    snackBarHostState.showSnackbar(
        context.getString(messageId)
    )
}
