/*
 * Shows a full-screen web page on a white background, under a top bar whose back button calls
 * onBackPressed. The caller's padding is applied to the outer Box, and the Scaffold's inner
 * padding is applied to the web view itself, so the page is not drawn beneath the top bar.
 */
package com.milenex.whole.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.webview.HTBasicWebView

@Composable
fun SignupAgreeWebView(
    padding: PaddingValues,
    loadUrl:String,
    onBackPressed: () -> Unit,
) {
    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = onBackPressed
            )
        },
        containerColor = Color.White
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // The fixed base address is passed as loadUrl, and this function's own loadUrl string
            // is passed in as param.
            HTBasicWebView(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                loadUrl = "https://www.app.example",
                param = loadUrl,
            )
        }
    }
}
