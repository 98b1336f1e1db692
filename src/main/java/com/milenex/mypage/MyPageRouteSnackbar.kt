/*
 * Looks up a string resource through the given Context and shows it as a snackbar, suspending
 * until it is dismissed.
 */
package com.milenex.mypage

import android.content.Context
import androidx.compose.material3.SnackbarHostState

suspend fun showMyPageSnackbar(
    snackBarHostState: SnackbarHostState,
    localContext: Context,
    messageId: Int
) {
    val message = localContext.getString(messageId)

    snackBarHostState.showSnackbar(
        message = message
    )
}
