package com.milenex.fakereport

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState

suspend fun showFakeReportSnackbar(
    snackBarHostState: SnackbarHostState,
    context: Context,
    @StringRes message: Int,
) {
    // Suspends until the snackbar is dismissed; message must be a string resource id.
    snackBarHostState.showSnackbar(context.getString(message))
}
