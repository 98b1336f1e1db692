/*
 * Shows the detail page for one scanned device tag. DeviceTagDetailRoute asks the view model to
 * load the tag by id and passes the collected UI state to DeviceTagDetailScreen. That screen shows
 * a centred spinner while loading. On success it shows the tag image, a verdict label with its
 * colour, the scan time, an evaluation text, the serial, address and scan count, and an embedded
 * WebView. The WebView loads a history page built from the tag's fields, the member number and the
 * system language. The system back key first walks back through the WebView history before leaving
 * the screen, and a button on non-genuine tags stores report data and then moves to the fake
 * report flow.
 */
package com.milenex.scan

import android.annotation.SuppressLint
import android.util.Base64
import android.util.Log
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.milenex.data.SystemCommonData
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.HTGreen
import com.milenex.hiddentagcop.scan.webview.ScanJavaScriptBridge
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.webview.HTWebChromeClient
import com.milenex.webview.HTWebViewClient
import com.milenex.webview.HTWebViewManager
import com.milenex.webview.initWithDefaultSettings
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Entry point used by navigation. It takes its view model from Hilt by default and turns view
 * model state into the plain parameters that DeviceTagDetailScreen needs.
 */
@Composable
fun DeviceTagDetailRoute(
    model: DeviceTagDetailViewModel = hiltViewModel(),
    deviceTagId: Long,
    padding: PaddingValues,
    moveToFakeReport: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Collecting with the lifecycle stops updates while the screen is below the started state, and
    // recomposes whenever uiState emits.
    val state by model.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the load runs once when the route enters composition. A later
    // recomposition with a different deviceTagId does not start another load while the route stays
    // composed.
    LaunchedEffect(Unit) { model.loadDeviceTag(deviceTagId) }

    DeviceTagDetailScreen(
        uiState = state,
        padding = padding,
        onBackPressed = onBackPressed,
        moveToFakeReport = moveToFakeReport
    )
}

/**
 * The lint suppression covers the JavaScript setting that initWithDefaultSettings may turn on. The
 * screen is stateless apart from the remembered WebView, and every callback is passed in by the
 * caller.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun DeviceTagDetailScreen(
    uiState: DeviceTagDetailUiState,
    padding: PaddingValues,
    onBackPressed: () -> Unit,
    moveToFakeReport: () -> Unit
) {

    val context = LocalContext.current

    // The WebView is remembered so the same instance survives recomposition. The back handler and
    // the AndroidView factory must both act on this one view; a new WebView on each recomposition
    // would lose the page and its history.
    val mWebView = remember { WebView(context) }
    val webViewManager = HTWebViewManager.getInstance(context)

    // JavaScriptBridge 생성
    val javaScriptBridge = ScanJavaScriptBridge(
        screenName = "DeviceTagDetailScreen"
    )

    // WebViewClient 생성
    val webViewClient = HTWebViewClient(
        screenName = "DeviceTagDetailScreen",
        shouldOverrideUrlLoading = { view, request ->
            Log.d("DeviceTagDetailScreen", "URL 요청: ${request?.url}")
            false // 기본 처리 사용
        },
        onPageFinished = { view, url ->
            Log.d("DeviceTagDetailScreen", "웹 페이지 로딩 완료")
        }
    )

    // WebChromeClient 생성
    val webChromeClient = HTWebChromeClient(
        screenName = "DeviceTagDetailScreen"
    )

    // Local helper for the system back key. It consumes the press to step back in web history when
    // the page has history, and only otherwise hands the press to the caller.
    fun handleWebViewBackPress(
        view: WebView,
        onBackPressed: () -> Unit
    ) {
        if (view.canGoBack()) {
            view.goBack()
        } else {
            onBackPressed()
        }
    }

    // Intercepts the system back key for this screen. The top bar back button is wired straight to
    // onBackPressed, so that button leaves the screen without walking the web history.
    BackHandler {
        handleWebViewBackPress(mWebView, onBackPressed)
    }

    // The Scaffold lays out the top bar, and its content lambda receives the insets that bar takes
    // up as `it`.
    Scaffold(
        topBar = {
            HTTopAppBar(onBackClick = onBackPressed, showBackButton = true)
        },
        containerColor = Color.White
    ) {
        // The caller's padding and the Scaffold's inner padding are applied one after the other,
        // so the two offsets add up.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(it),
            contentAlignment = Alignment.TopStart
        ) {
            when (uiState) {
                // While loading, only the spinner is drawn, centred in the Box rather than at its
                // TopStart default.
                DeviceTagDetailUiState.Loading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }

                is DeviceTagDetailUiState.Success -> {
                    val deviceTag = uiState.data
                    // With no signed-in user, 0 is sent as the member number, so the URL is still
                    // well formed.
                    val memberNo = UserInfo.getAppUserInfo()?.no ?: 0L
                    // The query carries the tag's iqrIndex and iqrCategory, the member number and
                    // the system language. Because the WebView only reads this URL in its factory,
                    // a later change to these values does not reload the page.
                    val url =
                        "https://www.scanportal.example/history_landing.asp?index=${deviceTag.iqrIndex}&iqrcategory=${deviceTag.iqrCategory}&uniqno=${memberNo}&lang=${
                            SystemCommonData.getSystemLanguage(
                                context
                            )
                        }"

                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(136.dp)
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // deviceTag.image is a byte array, the same one Base64-encoded below,
                            // so Coil decodes the picture from memory rather than fetching it over
                            // the network.
                            val galleryImageRequest = ImageRequest.Builder(LocalContext.current)
                                .data(deviceTag.image)
                                .build()
                            AsyncImage(
                                model = galleryImageRequest,
                                contentDescription = stringResource(R.string.device_tag_desc_image),
                                modifier = Modifier
                                    .size(120.dp)
                                    .clip(RoundedCornerShape(8.dp))
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // Maps condition to the verdict label. 0 and 2 use localized
                                    // resources, 1 uses a fixed literal, and any other value gives
                                    // an empty label.
                                    val strScanState = when (deviceTag.condition) {
                                        0 -> stringResource(R.string.device_tag_text_genuine) // 정품
                                        1 -> "의심"
                                        2 -> stringResource(R.string.device_tag_text_fake) // 가품
                                        else -> ""
                                    }
                                    // The colour follows the same mapping: green for 0, red for 1
                                    // and 2, and black for unknown values.
                                    val colorScanState = when (deviceTag.condition) {
                                        0 -> HTGreen // 정품
                                        1 -> Color.Red // 의심
                                        2 -> Color.Red // 가품
                                        else -> Color.Black
                                    }
                                    Text(
                                        text = strScanState,
                                        color = colorScanState,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    // Any condition other than 0 shows the red report card,
                                    // including unknown codes that have an empty label above.
                                    if (deviceTag.condition != 0) { // 정품이 아닌 경우
                                        Spacer(modifier = Modifier.width(12.dp))
                                        Card(
                                            modifier = Modifier.noInteractionClickable {
                                                // The serial and the Base64 text of the image bytes
                                                // are written to shared preferences before
                                                // navigating. This means the data is already stored
                                                // when the report flow starts.
                                                HTSharedPreference.saveFakeReportData(
                                                    context = context,
                                                    serialNumber = deviceTag.serialNumber,
                                                    image = Base64.encodeToString(
                                                        deviceTag.image,
                                                        Base64.DEFAULT
                                                    )
                                                )
                                                // Navigation comes after the save so the stored
                                                // values are in place first.
                                                moveToFakeReport.invoke()
                                            },
                                            colors = CardDefaults.cardColors(containerColor = Color.Red)
                                        ) {
                                            Text(
                                                modifier = Modifier.padding(horizontal = 8.dp),
                                                text = stringResource(R.string.device_tag_tag_private_investigation),
                                                color = Color.White,
                                                fontSize = 13.sp
                                            )
                                        }
                                    }
                                }

                                // The pattern uses the default locale and time zone, so the same
                                // timestamp can print differently on different devices.
                                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                // uniqTime is parsed as epoch milliseconds. A blank or non-numeric
                                // value falls back to 0 and prints the epoch start instead of
                                // throwing.
                                val dateStr = sdf.format(Date(deviceTag.uniqTime.toLongOrNull() ?: 0L))

                                Spacer(modifier = Modifier.height(16.dp))

                                Text(
                                    text = dateStr,
                                    fontSize = 13.sp,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = Color(0xff404040)
                                )

                                Spacer(modifier = Modifier.height(16.dp))

                                // 정품, 가품 영역
                                val strEvaluation: String = when (deviceTag.condition) {
                                    // Conditions 1 and 2 share one evaluation text, unlike the
                                    // label above where 1 has its own wording. Unknown codes show
                                    // nothing.
                                    0 -> stringResource(R.string.device_tag_detail_text_genuine) // 정품
                                    1, 2 -> stringResource(R.string.device_tag_detail_text_fake) // 판정불가 or 가품
                                    else -> ""
                                }
                                Text(
                                    text = strEvaluation,
                                    fontSize = 13.sp
                                )
                            }
                        }

                        // Separates the summary header from the scrolling details below.
                        HorizontalDivider()

                        // Only this lower column scrolls. The header row above keeps its fixed
                        // 136dp height.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.device_tag_detail_text_serial_number) + " : " + deviceTag.serialNumber,
                                fontSize = 16.sp
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = stringResource(R.string.device_tag_detail_text_address) + " : " + deviceTag.addressA,
                                fontSize = 16.sp
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = stringResource(R.string.device_tag_detail_text_total_count) + " : " + deviceTag.scanCnt,
                                fontSize = 16.sp
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                            // The factory runs once when this view enters composition. It applies
                            // the shared default settings, attaches the clients, and exposes the
                            // bridge to page scripts under the name Mobile. It then registers the
                            // view with the manager and loads the URL. There is no update block,
                            // so recomposition never reloads the page.
                            AndroidView(
                                factory = {
                                    mWebView.initWithDefaultSettings(tag = "DeviceTagDetailScreen")
                                    mWebView.webViewClient = webViewClient
                                    mWebView.webChromeClient = webChromeClient

                                    // JavaScript 인터페이스 추가
                                    mWebView.addJavascriptInterface(javaScriptBridge, "Mobile")

                                    // 웹뷰 등록
                                    webViewManager.registerWebView(mWebView)

                                    mWebView.loadUrl(url)

                                    mWebView
                                },
                                modifier = Modifier.fillMaxSize()
                            )


                        }
                    }
                }
            }
        }
    }
}
