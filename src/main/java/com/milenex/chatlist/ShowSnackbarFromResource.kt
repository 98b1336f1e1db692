/*
 * Resolves the string resource through the context and shows it as a snackbar, suspending until it
 * is dismissed.
 */
package com.milenex.chatlist

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState

suspend fun showSnackbarFromResource(
    snackBarHostState: SnackbarHostState,
    context: Context,
    @StringRes messageId: Int,
) {
    snackBarHostState.showSnackbar(context.getString(messageId))
}
