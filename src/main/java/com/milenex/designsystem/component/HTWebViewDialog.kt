/*
 * Shows a web page in a dialog card that covers 90% of the available width and 80% of the
 * available height.
 */
package com.milenex.designsystem.component

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Dialog showing the page at [url]; back press and outside taps call [onDismiss].
 */
@Composable
fun HTWebViewDialog(
    url: String,
    onDismiss: () -> Unit
) {
    // Platform default width is turned off so that the card's fractional width applies instead of
    // the dialog's narrower default.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Card(modifier = Modifier.fillMaxWidth(0.9f).fillMaxHeight(0.8f)) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        // A plain WebViewClient keeps link navigation inside this WebView instead
                        // of handing it to an external browser.
                        webViewClient = WebViewClient()
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        // The page is loaded only when the view is created; a later change to url
                        // does not reload it, since there is no update block.
                        loadUrl(url)
                    }
                }
            )
        }
    }
}
