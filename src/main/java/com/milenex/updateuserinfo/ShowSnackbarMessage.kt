package com.milenex.updateuserinfo

import android.content.Context
import androidx.compose.material3.SnackbarHostState

// Resolves the string resource and shows it in the snackbar host with default options.
internal suspend fun showSnackbarMessage(
    snackBarHostState: SnackbarHostState,
    context: Context,
    messageRes: Int,
) {
    val message = context.getString(messageRes)
    // showSnackbar suspends until the snackbar is dismissed or its action is taken, so the calling
    // coroutine waits here.
    snackBarHostState.showSnackbar(message)
}
