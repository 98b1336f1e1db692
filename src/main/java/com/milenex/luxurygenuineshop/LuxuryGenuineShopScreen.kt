package com.milenex.luxurygenuineshop

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.LoginType
import com.milenex.data.UserInfo
import com.milenex.luxurygenuineshop.network.models.CommerceAppUserInfo
import com.milenex.luxurygenuineshop.network.models.CommerceReAuthModel
import com.milenex.luxurygenuineshop.network.models.CommerceResponseModel
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.webview.HTJavaScriptBridge
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Hosts one remembered WebView for the shop page and connects it with the view model: token and
 * re-auth models from the view model are injected into the page as JavaScript calls, and the page
 * calls back through two JavaScript interfaces to report login, re-auth and user-info requests. A
 * script-ready flag held by the view model gates every injection, so nothing is sent before the
 * page's bridge has called in.
 */
@SuppressLint("JavascriptInterface")
@Composable
fun LuxuryGenuineShopScreen(
    padding: PaddingValues,
    urlString: String,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    onExit: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    // Remembered so that every recomposition uses the same instance that the AndroidView factory
    // configured, and so that the effects and bridges below all act on the page that is shown.
    val webView: WebView = remember { WebView(context) }
    val webViewManager = HTWebViewManager.getInstance(context)

    val model: LuxuryGenuineShopViewModel = hiltViewModel()
    // Each flow is collected only while the lifecycle is active, and reads as null or false until
    // it first emits.
    val commerceAccessModelState = model.tokenFlow.collectAsStateWithLifecycle(null)
    val commerceReAuthModelState = model.reauthTokenFlow.collectAsStateWithLifecycle(null)
    val isScriptReadyState = model.isScriptReadyFlow().collectAsStateWithLifecycle(false)
    val isFirstPageLoadedState = model.isFirstPageLoadedFlow().collectAsStateWithLifecycle(false)
    // Holds the last access token that was injected or that the page reported, so the same token
    // is not injected twice.
    val storeSavedToken: MutableState<String?> =
        remember { mutableStateOf(null) }

    val view = LocalView.current
    // Skipped in layout preview. Outside preview the view's context is cast to Activity, so this
    // screen must be hosted directly by an Activity.
    if (!view.isInEditMode) {
        SideEffect {
            val window = (view.context as Activity).window
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                true
        }
    }

    LaunchedEffect(Unit) {
        // With collectLatest, a new error cancels the suspended showSnackbar of the previous one,
        // so only the newest message stays on screen.
        model.errorFlow.collectLatest {
            snackBarHostState.showSnackbar(context.getString(it))
        }
    }

    LaunchedEffect(view) {
        // Keyed on the view, so the token is requested once when the screen enters composition and
        // again only if the view instance changes.
        model.getCommerceAccessToken()
    }

    // Runs again whenever readiness or the access model changes. When ready, a non-null model with
    // a non-blank token is injected, and a null model causes a new request only after the first
    // page has loaded.
    LaunchedEffect(isScriptReadyState.value, commerceAccessModelState.value) {
        if (isScriptReadyState.value) {
            val commerceAccessModel = commerceAccessModelState.value
            if (commerceAccessModel != null) {
                // A null accessToken counts as blank, and a blank token makes this effect do
                // nothing.
                val token = commerceAccessModel.accessToken ?: ""
                if (token.isNotBlank()) {
                    // Injecting reloads the page, and the page's login callback toggles readiness,
                    // which runs this effect again. This check stops that cycle once the same
                    // token has already been sent or reported.
                    if (storeSavedToken.value == token) return@LaunchedEffect
                    storeSavedToken.value = token

                    // The serialized model is passed to the page as a single-quoted JavaScript
                    // string.
                    val onHiddenTagLoginJS =
                        "window.onHiddenTagLogin('" + Json.encodeToString(commerceAccessModel) + "');"
                    Log.e(
                        "LuxuryGenuineShopScreen",
                        "inject commerceAccessModel"
                    )

                    // The reload waits for the script's result callback and then 125 ms. It runs
                    // in the composition scope, so it is cancelled if the screen leaves
                    // composition first.
                    webView.evaluateJavascript(onHiddenTagLoginJS) {
                        // 리로드
                        coroutineScope.launch {
                            delay(125)
                            webView.reload()
                        }
                    }
                }
            } else {
                if (isFirstPageLoadedState.value) {
                    // Asks again for a missing token only after onPageFinished has marked the
                    // first load.
                    model.getCommerceAccessToken()
                }
            }
        }
    }

    // Unlike the access-token effect there is no duplicate check or reload: each change of
    // readiness while a re-auth model is present injects it again.
    LaunchedEffect(isScriptReadyState.value, commerceReAuthModelState.value) {
        if (isScriptReadyState.value && commerceReAuthModelState.value != null) {
            val onHiddenTagLoginJS =
                "window.onHiddenTagAuth('" + Json.encodeToString(commerceReAuthModelState.value) + "');"

            Log.e("LuxuryGenuineShopScreen", "inject commerceReAuthModel")
            webView.evaluateJavascript(onHiddenTagLoginJS) { }
        }
    }

    // Remembered without keys, so the callbacks from the first composition stay in use. The bridge
    // is exposed to the page as "Bridge", and logging out clears the session through the view
    // model and then reloads the page.
    val clientBridge = remember {
        HTJavaScriptBridge(
            screenName = "LuxuryGenuineShopScreen",
            logInAction = {
                // 로그인 화면 이동
                moveToLogin()
            },
            signUpAction = {
                moveToSignUp(LoginType.EMAIL, "")
            },
            logOutAction = {
                model.logout()
                webView.reload()
            },
            moveToMainPage = {
                onExit()
            },
        )
    }

    // Exposed to the page as "AndroidBridge". On login, the reported token becomes the saved
    // token. Readiness is set to false before true when it was already true, so the flag changes
    // value instead of being set to the same one.
    val shopBridge = remember {
        LuxuryGenuineShopBridge(
            screenName = "LuxuryGenuineShopScreen",
            onCallHiddenTagLogin = { token ->
                if (token != null) storeSavedToken.value = token
                if (isScriptReadyState.value) {
                    // Script 재설정
                    model.setScriptReadyState(false)
                }
                Log.e("LuxuryGenuineShopScreen", "onCallHiddenTagLogin")
                model.setScriptReadyState(true)
            },
            onCallHiddenTagAuth = { token ->
                model.reAuthCommerceAccessToken()
            },
            onCallHiddenTagUserInfo = {
                val appUserInfo = UserInfo.appUserInfo
                if (appUserInfo != null) {
                    // Copies the app's user fields into the commerce model. When no app user info
                    // is present, nothing is sent to the page.
                    val commerceAppUserInfo = CommerceAppUserInfo(
                        type = appUserInfo.type,
                        id = appUserInfo.id,
                        userNickname = appUserInfo.userNickname,
                        userBirthyear = appUserInfo.userBirthyear,
                        userGender = appUserInfo.userGender,
                        userCountry = appUserInfo.userCountry,
                        userImg = appUserInfo.userImg,
                        appGubun = appUserInfo.appGubun,
                    )

                    // 작은따옴표 문자열 안에 넣기 위해 이스케이프
                    val userInfoJson = Json.encodeToString(commerceAppUserInfo)
                        .replace("\\", "\\\\")
                        .replace("'", "\\'")
                    // The JSON was escaped first so a value cannot close the quoted literal: a
                    // nickname O'Neil becomes O\'Neil inside the call.
                    val onHiddenTagLoginJS =
                        "window.onHiddenTagUserInfo('" + userInfoJson + "');"
                    Log.e("LuxuryGenuineShopScreen", "inject commerceAppUserInfo " + onHiddenTagLoginJS)
                    webView.evaluateJavascript(onHiddenTagLoginJS) { }
                }
            },
        )
    }

    // Rebuilt on each recomposition, but only the instance present when the factory first runs is
    // attached to the WebView.
    val client = HTWebViewClient(
        screenName = "LuxuryGenuineShopScreen",
        shouldOverrideUrlLoading = { webView: WebView?, request: WebResourceRequest? ->
            val activity = context
            val url = request?.url.toString()
            Log.d("LuxuryGenuineShopScreen", "URL 요청: $url")

            if (url.startsWith("intent:")) {
                // Declared outside the try so the ActivityNotFoundException handler can read its
                // package after parsing succeeds.
                var intent: Intent? = null
                try {
                    // If parsing throws, intent stays null and the general handler only prints the
                    // trace.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    // The intent is limited to browsable handling, and the component and selector
                    // are cleared, so the web page cannot name a specific component to launch.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    activity.startActivity(intent)
                } catch (e: android.content.ActivityNotFoundException) {
                    // Only an intent that names a package can lead to the store prompt. Otherwise
                    // the failure is silent.
                    val packageName = intent?.getPackage()
                    if (!packageName.isNullOrEmpty()) {
                        // Offers to open the store listing for the missing package through a
                        // market: link.
                        AlertDialog.Builder(activity)
                            .setTitle("앱이 필요합니다")
                            .setMessage("해당 결제를 위해 필요한 앱이 없습니다.\n스토어로 이동하시겠습니까?")
                            .setPositiveButton("확인") { dialog, which ->
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=$packageName"),
                                    ),
                                )
                            }
                            .setNegativeButton("취소", null)
                            .show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Every intent: URL is consumed, even on failure, so the WebView never tries to
                // load it.
                return@HTWebViewClient true
            }

            // 카드사 앱 결제 스킴과 패키지명
            val cardPackageMap: MutableMap<String, String> = HashMap()
            cardPackageMap.put("ispmobile://", "kvp.jjy.MispAndroid320")
            cardPackageMap.put("mpocket.online.ansim://", "com.kftc.bankpay.android")
            cardPackageMap.put("payco://", "com.nhnent.payapp")
            cardPackageMap.put("hanawalletmembers://", "com.hanacard.paycla")
            cardPackageMap.put("lottesmartpay://", "com.lcacApp")
            cardPackageMap.put("hdcardappcardansimclick://", "com.hyundaicard.appcard")
            cardPackageMap.put("shinhan-sr-ansimclick://", "com.shcard.smartpay")
            cardPackageMap.put("kb-acp://", "com.kbcard.cxh.appcard")
            cardPackageMap.put("nhappcardansimclick://", "nh.smart.nhallonepay")

            for (scheme in cardPackageMap.keys) {
                // Matched by prefix. No scheme in the map is a prefix of another, so the unordered
                // HashMap iteration finds at most one match.
                if (url.startsWith(scheme)) {
                    try {
                        // The raw URL is handed to whichever installed app handles the scheme, and
                        // the WebView does not load it.
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return@HTWebViewClient true
                    } catch (e: android.content.ActivityNotFoundException) {
                        // When no app handles the scheme, the mapped package is the one the store
                        // prompt offers.
                        val packageName = cardPackageMap.get(scheme)
                        if (!packageName.isNullOrEmpty()) {
                            AlertDialog.Builder(activity)
                                .setTitle("앱이 필요합니다")
                                .setMessage("결제를 계속하려면 필요한 앱이 설치되어 있어야 합니다.\n스토어로 이동하시겠습니까?")
                                .setPositiveButton("확인") { dialog, which ->
                                    activity.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=$packageName"),
                                        ),
                                    )
                                }
                                .setNegativeButton("취소", null)
                                .show()
                        }
                        // Consumed even when the app is missing, so the payment URL never loads
                        // inside the WebView.
                        return@HTWebViewClient true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any other launch failure is also consumed, after its trace is printed.
                        return@HTWebViewClient true
                    }
                }
            }

            return@HTWebViewClient false
        },
        onPageStarted = { webView, url, favicon ->
        },
        onPageFinished = { loadedView: WebView?, url: String? ->
            val accessToken =
                HTSharedPreference.getSharedPreference(context, "accessToken", "") as String

            Log.d("LuxuryGenuineShopScreen", "웹 페이지 로딩 완료")
            if (!isFirstPageLoadedState.value && accessToken.isEmpty()) {
                // Runs on the first finished page only when the app has no stored access token:
                // the page is told to log out and is then reloaded 125 ms after the script's
                // result callback.
                webView.evaluateJavascript("window.onHiddenTagLogout();") {
                    coroutineScope.launch {
                        delay(125)
                        webView.reload()
                    }
                }
                model.setFirstPageLoadedState(true)
            }
        },
    )

    // Only the screen name is passed, so page chrome behaviour comes from HTWebChromeClient's
    // defaults.
    val chromeClient = HTWebChromeClient(
        screenName = "LuxuryGenuineShopScreen",
    )

    // Back moves through the page history first. Only when there is no history left is the WebView
    // unregistered from the manager before exiting.
    BackHandler {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            webViewManager.unregisterWebView(webView)
            onExit()
        }
    }

    Scaffold(
        snackbarHost = {
            SnackbarHost(snackBarHostState)
        },
    ) {
        // Applies the caller's padding and then the Scaffold's content padding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(it),
        ) {
            // The factory runs once for this AndroidView. The clients and both JavaScript
            // interfaces are set before loadUrl so the first page can already reach them, and the
            // bottom padding keeps the page above the navigation bar.
            AndroidView(
                factory = { ctx ->
                    initWithDefaultSettings(
                        webView = webView,
                        tag = "LuxuryGenuineShopScreen"
                    )
                    webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
                    webView.webViewClient = client
                    webView.webChromeClient = chromeClient
                    webView.addJavascriptInterface(clientBridge, "Bridge")
                    webView.addJavascriptInterface(shopBridge, "AndroidBridge")

                    webViewManager.registerWebView(webView)
                    webView.loadUrl(urlString)
                    webView
                },
                modifier = Modifier.fillMaxSize().padding(
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                )
            )
        }
    }
}

/**
 * Forwards padding, URL and navigation callbacks unchanged to LuxuryGenuineShopScreen.
 */
@Composable
fun LuxuryGenuineShopRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    urlString: String,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    onExit: () -> Unit,
) {
    LuxuryGenuineShopScreen(
        padding = padding,
        urlString = urlString,
        moveToLogin = moveToLogin,
        moveToSignUp = moveToSignUp,
        onExit = onExit,
    )
}
