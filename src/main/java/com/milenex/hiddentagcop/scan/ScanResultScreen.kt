/*
 * Shows a scan-result page in a WebView inside a Compose screen and decides what happens to each
 * link the page opens. The WebView comes from the view model and loads `loadUrl + param` only
 * once, guarded by `hasLoadedUrl` and `markUrlLoaded`. The WebView client handles several kinds of
 * link: vcard and tel links, which need the contacts permission and are replayed from
 * `pendingContactUrl` after a grant; mailto links; intent links; and external http(s) links. Page
 * start and finish drive a loading indicator through a timer job. On finish, checks on the URL
 * text decide whether the bottom fake-report button shows and whether a serial number is parsed.
 */
package com.milenex.hiddentagcop.scan

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.UserInfo
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.scan.webview.ScanJavaScriptBridge
import com.milenex.permission.PermissionManager
import com.milenex.permission.PermissionType
import com.milenex.utils.HTLogger
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.URISyntaxException

/**
 * Composable entry for the scan result screen. `moveToFakeReport` runs from the bottom button, and
 * `onBackPressed` runs from both the system back gesture and the top bar.
 */
@Composable
fun ScanResultRoute(
    model: ScanViewModel = hiltViewModel(),
    bottomBarVM: BottomBarVisibityViewModel,
    loadUrl: String,
    param: String,
    padding: PaddingValues,
    moveToFakeReport: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Timer started in `onPageStarted`. It is cancelled before each new start, on page finish and
    // on every AndroidView update, so at most one timer is live at a time.
    var delayedJob by remember { mutableStateOf<Job?>(null) }
    // True between `onPageStarted` and `onPageFinished`. The indicator itself is driven by
    // `isPageLoadingPending`, which is set only when the timer runs out.
    var isPageLoading: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isPageLoadingPending = remember { mutableStateOf(false) }
    var hasPermission = model.hasPermission

    LaunchedEffect(key1 = Unit) {
        // Keeps the scan floating button visible on this screen; it runs once per entry into
        // composition.
        bottomBarVM.setHideScanFloatingButton(false)
    }

    // The vcard/tel link that asked for the contacts permission, carried out once it is granted.
    val pendingContactUrl = remember { mutableStateOf<String?>(null) }
    // The permission result goes to the view model first. A stored link is carried out only when
    // every permission was granted, and it is cleared either way, so a later grant cannot replay
    // an old link.
    val permissionLauncher =
        PermissionManager.rememberPermissionLauncher(onLocationPermissionsResult = { allGranted ->
            model.onContactsPermissionsResult(allGranted)
            pendingContactUrl.value?.let { pending ->
                if (allGranted) {
                    // Only the vcard and tel branches store a pending link, so anything not
                    // starting with `vcard:` is a tel link.
                    if (pending.startsWith("vcard:")) model.handleVCard(pending) else model.handleTel(pending)
                }
            }
            pendingContactUrl.value = null
        })
    // The view model reports a denied contacts permission as a string id: the user is told.
    LaunchedEffect(model) {
        // Each emitted value is used as a string resource id. The collector restarts only if a
        // different model instance is passed in.
        model._errorFlow.collect { Toast.makeText(context, context.getString(it), Toast.LENGTH_SHORT).show() }
    }

    // Used to show error report layout
    val showBottomErrorReport = model.showBottomErrorReport
    var isPageFinished = false
    remember { mutableStateOf(false) }

// Initialize WebView
    val scanWebView = model.initWebView(context)
    val webViewManager = HTWebViewManager.getInstance(context)
    // Remembered, so the same bridge object is exposed to page scripts as `Mobile` across
    // recompositions.
    val jsBridge = remember { ScanJavaScriptBridge("ScanScreen") }

    // Back never steps through WebView history; it always leaves through `onBackPressed`.
    BackHandler { onBackPressed() }

    // Rebuilt on each recomposition. Its lambdas read and write the remembered state holders, so
    // those values persist across rebuilds.
    val webViewClient = HTWebViewClient(
        screenName = "ScanScreen",
        shouldOverrideUrlLoading = shouldOverride@{ view, request ->
            val url = request?.url.toString()

            // If the contacts permission is already held, the vcard link is handled at once.
            // Otherwise it is parked and the permission request is started.
            if (url.startsWith("vcard:")) {
                if (PermissionManager.hasPermission(listOf(PermissionType.ContactsPermission), context)) {
                    model.handleVCard(url)
                } else {
                    pendingContactUrl.value = url
                    model.checkPermissions(permissionLauncher)
                }
                // Returning true stops the WebView from trying to load the custom scheme itself.
                return@shouldOverride true
            } else if (url.startsWith("mailto:")) {
                try {
                    // The mailto URI is first offered to any app that answers ACTION_SENDTO.
                    val mailtoUri = url.toUri()
                    val mailIntent =
                        Intent(Intent.ACTION_SENDTO, mailtoUri)

                    if (mailIntent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(mailIntent)
                        return@shouldOverride true
                    } else {
                        // Fallback: an ACTION_SEND of type message/rfc822 aimed at one fixed mail
                        // package. The recipient is taken from the part after the scheme, and the
                        // subject and body from the query parameters.
                        val gmailIntent =
                            Intent(Intent.ACTION_SEND).apply {
                                type = "message/rfc822"
                                setPackage("com.google.android.gm")
                                putExtra(
                                    Intent.EXTRA_EMAIL,
                                    arrayOf(mailtoUri.schemeSpecificPart)
                                )
                                putExtra(
                                    Intent.EXTRA_SUBJECT,
                                    mailtoUri.getQueryParameter("subject")
                                )
                                putExtra(Intent.EXTRA_TEXT, mailtoUri.getQueryParameter("body"))
                            }
                        if (gmailIntent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(gmailIntent)
                            return@shouldOverride true
                        } else {
                            Toast.makeText(
                                context,
                                "No email app found.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while building or launching the mail intents ends here and shows
                    // a toast.
                    e.printStackTrace()
                    Toast.makeText(
                        context,
                        "Unable to launch the mail app.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Mailto links are always consumed, whether or not an app was started.
                return@shouldOverride true
            } else if (url.startsWith("tel:")) {
                if (PermissionManager.hasPermission(listOf(PermissionType.ContactsPermission), context)) {
                    model.handleTel(url)
                } else {
                    pendingContactUrl.value = url
                    model.checkPermissions(permissionLauncher)
                }
                return@shouldOverride true
            } else if (url.startsWith("intent://")) {
                try {
                    // execution intent
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    // Adding BROWSABLE and clearing the component and selector means the parsed
                    // intent resolves only by its action, data and categories, not by naming an
                    // exact component.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    context.startActivity(intent)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                } catch (e: ActivityNotFoundException) {
                    // 예외 처리: 앱이 설치되지 않은 경우 Play Store로 이동
                    val packageName = try {
                        // The URI is parsed again only to read the target package. A parse failure
                        // leaves it null, which leads to the toast.
                        Intent.parseUri(url, Intent.URI_INTENT_SCHEME).`package`
                    } catch (e: Exception) {
                        null
                    }

                    if (packageName != null) {
                        // Package name exists → Play The Store link
                        val marketIntent = Intent(
                            Intent.ACTION_VIEW,
                            "market://details?id=$packageName".toUri()
                        )
                        // Opens the store details page for the missing package.
                        context.startActivity(marketIntent)
                    } else {
                        // If there is no package -> show Toast
                        Toast.makeText(
                            view?.context,
                            "Unable to launch the app.",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
                // Intent links are consumed in every case, including a syntax error, which is only
                // logged.
                return@shouldOverride true
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // An http(s) URL whose text contains either listed domain falls through to return
                // false and stays in the WebView. Any other http(s) URL opens in a Custom Tab.
                if (!url.contains("pelrazo.com") && !url.contains("hiddentagbiz.com")) {
                    val customTabIntent = CustomTabsIntent.Builder().build()
                    val extras = Bundle().apply {
                        putString("content-type", "text/html; charset=utf-8")
                    }
                    // The header bundle is attached under the browser headers extra before the tab
                    // is launched.
                    customTabIntent.intent.putExtra("com.android.browser.headers", extras)
                    customTabIntent.launchUrl(context, url.toUri())
                    return@shouldOverride true
                }
            }
            // Lets the WebView load the URL itself. This covers in-domain http(s) URLs and any
            // scheme not matched above.
            false
        },
        onPageStarted = { view, url, favicon ->
            isPageLoading.value = true
            delayedJob?.cancel()
            delayedJob = scope.launch {
                // Waits 5000 ms only while the page is still loading. Example: a page that
                // finishes at 2 s cancels this job, so no spinner appears. A page finishing at 7 s
                // shows the spinner from 5 s to 7 s.
                if (isPageLoading.value) delay(5000)
                if (!isPageLoadingPending.value) isPageLoadingPending.value = true
            }
        },
        onPageFinished = { view, url ->
            isPageLoading.value = false
            delayedJob?.cancel()
            if (isPageLoadingPending.value) {
                // Hides the indicator once the page has finished.
                isPageLoadingPending.value = false
            }

            if (!isPageFinished) {
                view?.setInitialScale(1)
                url?.let {
                    if (it.contains("landing")) {
                        // A landing page refreshes the latest scan history, but only when user
                        // info is present.
                        if (UserInfo.appUserInfo != null) model.getLatestScanResultHistory()
                    }
                    // The checks run in order. For example, `x.jsp?srno=5&warning` takes this
                    // branch, and `expire.jsp` takes the next. `?srno=5` without `:8416` only
                    // parses the number and leaves the button as it was. Anything else hides the
                    // button.
                    if (it.contains("jsp") && it.contains("srno=") && (it.contains("expire") || it.contains(
                            "warning"
                        ))
                    ) {
                        model.setShowBottomErrorReport(true)
                        model.parseSerialNumberFromLoadUrl(it)
                    } else if (it.contains("jsp") && (it.contains("expire") || it.contains(
                            "warning"
                        ))
                    ) {
                        // Same effect as the branch above, for jsp URLs with expire or warning but
                        // no `srno=`.
                        model.setShowBottomErrorReport(true)
                        model.parseSerialNumberFromLoadUrl(it)
                    } else if (it.contains("srno=") && !it.contains(":8416")) {
                        model.parseSerialNumberFromLoadUrl(it)
                    } else {
                        model.setShowBottomErrorReport(false)

                    }
                }
            }
        },
        onReceivedHttpError = { webView: WebView?, request: WebResourceRequest?, response: WebResourceResponse? ->
            val url = request?.url.toString()
            // intent 스킴에서 발생하는 에러 무시
            if (url.startsWith("intent:")) {
                // HTTP errors on intent URLs are only logged as warnings; other errors are logged
                // with their status code.
                HTLogger.warning("의도된 intent 링크 에러 무시: $url")
            } else {
                // A null response logs the code as "null".
                val errorCode = response?.statusCode.toString()
                HTLogger.error("에러 발생 에러코드: $errorCode ")
            }
        }
    )
    // The default video poster is a blank 10 by 10 bitmap.
    val webChromeClient = HTWebChromeClient(
        "ScanScreen",
        getDefaultVideoPoster = { Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888) }
    )
    // True until the AndroidView factory has run, so the indicator covers the first setup.
    val isWebViewInitializing = remember { mutableStateOf(true) }

    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = onBackPressed,
            )
        },
        containerColor = hiddenTagLightBlue,
    ) { innerPadding ->
        HTLogger.info("12313")
        // The outer box takes the route's padding; the WebView additionally takes the Scaffold's
        // inner padding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(hiddenTagLightBlue)
                .padding(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier.fillMaxSize().background(hiddenTagLightBlue)
            )
            // WebView
            AndroidView(
                factory = {
                    scanWebView.initWithDefaultSettings("ScanScreen")
                    scanWebView.webViewClient = webViewClient
                    scanWebView.webChromeClient = webChromeClient
                    scanWebView.addJavascriptInterface(jsBridge, "Mobile")

                    // WebView 등록
                    webViewManager.registerWebView(scanWebView)
                    if (!model.hasLoadedUrl) {
                        // The two strings are simply joined into one URL. `markUrlLoaded` records
                        // the load so a later factory run for this model does not load the page
                        // again.
                        scanWebView.loadUrl(loadUrl + param)
                        model.markUrlLoaded()
                    }
                    isWebViewInitializing.value = false
                    scanWebView
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                update = {
                    delayedJob?.cancel()
                    if (isPageLoadingPending.value) isPageLoadingPending.value = false
                }
            )
            // Loading Indicator
            if (isWebViewInitializing.value || isPageLoadingPending.value) {
                // Shown while the WebView is first being set up, or when a page load has run past
                // the 5 s timer.
                HTBasicCircleIndicator(modifier = Modifier.align(Alignment.Center))
            }
            // 하단 출처위조 리포트 버튼
            if (showBottomErrorReport.value) {
                // Visible only while `onPageFinished` has set the error-report flag; tapping it
                // goes to the fake report screen.
                Button(
                    onClick = moveToFakeReport,
                    shape = RectangleShape,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                ) {
                    // The label text comes from the design system's string resources.
                    Text(
                        text = stringResource(id = R.string.webview_text_bottom_error_report),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}
