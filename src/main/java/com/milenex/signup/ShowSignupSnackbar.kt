/*
 * Suspends while the given snackbar host shows the string resource resolved through the context,
 * returning once the snackbar is dismissed.
 */
package com.milenex.signup

import android.content.Context

import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState

suspend fun showSignupSnackbar(
    snackBarHostState: SnackbarHostState,
    context: Context,
    @StringRes messageRes: Int,
) {
    snackBarHostState.showSnackbar(context.getString(messageRes))
}
