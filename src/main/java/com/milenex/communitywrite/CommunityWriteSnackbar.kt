/*
 * Shows a snackbar whose text is looked up from a string resource.
 */
package com.milenex.communitywrite

import android.content.Context

import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState

internal suspend fun showSnackbarMessage(
    snackbarHostState: SnackbarHostState,
    context: Context,
    @StringRes messageResId: Int
) {
    val message = context.getString(messageResId)
    // Suspends until the snackbar is dismissed or its action is taken; the returned result is
    // ignored.
    snackbarHostState.showSnackbar(message)
}
