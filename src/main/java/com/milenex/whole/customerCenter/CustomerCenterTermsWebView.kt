/*
 * Shows a terms page in a WebView inside a Scaffold, where both the top bar's back button and the
 * system back gesture call onBackPressed. One WebView is kept across recompositions. The
 * AndroidView factory sets it up and registers it with the shared HTWebViewManager, and it is
 * unregistered when the composable leaves composition. The loaded address is urlString appended to
 * a fixed host prefix.
 */
package com.milenex.whole.customerCenter

import android.util.Log
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings

@Composable
fun CustomerCenterTermsWebView(
    padding: PaddingValues,
    urlString: String,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps a single WebView, so the instance registered in the factory is the same one
    // unregistered on dispose.
    val view = remember {
        WebView(context)
    }
    val instance = HTWebViewManager.getInstance(context)
    // Always enabled, so back never walks the WebView's own page history and always exits through
    // onBackPressed.
    BackHandler(true) {
        onBackPressed()
    }
    // Keyed on Unit, so only the first urlString is logged and later changes are not.
    LaunchedEffect(Unit) {
        Log.d("WebView", urlString)
    }
    DisposableEffect(Unit) {
        onDispose {
            instance.unregisterWebView(view)
        }
    }
    Scaffold(
        topBar = { HTTopAppBar(showBackButton = true, onBackClick = { onBackPressed() }) }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .then(Modifier.padding(innerPadding)),
            contentAlignment = Alignment.TopStart
        ) {
            // update runs after factory and again on later recompositions, calling loadUrl with
            // the same address each time.
            AndroidView(
                factory = {
                    view.initWithDefaultSettings("CustomerCenterTermsScreen")
                    instance.registerWebView(view)
                    view.loadUrl("https://www.app-host.example${urlString}")
                    view
                },
                modifier = Modifier.fillMaxSize(),
                update = { webView ->
                    webView.loadUrl("https://www.app-host.example${urlString}")
                }
            )
        }
    }
}
