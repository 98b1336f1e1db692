/*
 * Shows a plain text snackbar and suspends until it is dismissed.
 */
package com.milenex.chatlist

import androidx.compose.material3.SnackbarHostState

suspend fun showSnackbarMessage(snackBarHostState: SnackbarHostState, message: String) {
    snackBarHostState.showSnackbar(message)
}
