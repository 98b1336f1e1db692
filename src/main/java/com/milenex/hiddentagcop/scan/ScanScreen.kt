/*
 * A Compose route starts a scan activity for a result and turns that result into navigation. On
 * first composition it launches the activity if scanVisible is set. The result callback branches
 * on the ScanFlag extra. A success builds a ScanResultModel and passes it to the view model. The
 * view model's show flags, URL and param then drive the two navigation effects. Other flags go to
 * the device tag or fake report screens, or to home, and a back press during the scan also reports
 * abnormal scan data first.
 */
package com.milenex.hiddentagcop.scan

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.milenex.data.ScanResultModel
import com.milenex.scan.model.ScanResultCodeType

@Composable
internal fun ScanRoute(
    viewModel: ScanViewModel = hiltViewModel(),
    abnormalViewModel: ScanAbnormalViewModel = hiltViewModel(),
    moveToHome: () -> Unit,
    moveToScanResult: (url: String, param: String) -> Unit,
    moveToPromotionScanResult: (url: String, param: String) -> Unit,
    moveToFakeReport: () -> Unit,
    moveToDeviceTag: () -> Unit,
) {
    val context = LocalContext.current
    // Rebuilt on every recomposition; only the launch call in the start-up effect reads it.
    val cheetOutIntent = Intent(context, ScanActivity::class.java)

    val scanVisible by viewModel.scanVisible
    val showScanResultWebView by viewModel.showScanResultWebView
    val showPromotionResultWebView by viewModel.showPromotionResultWebView

    // Keyed on the flag, so it reruns whenever the flag changes, and it navigates only if both
    // webViewLoadUrl and scanResultParam are non-null.
    LaunchedEffect(showPromotionResultWebView) {
        if (showPromotionResultWebView) {
            viewModel.webViewLoadUrl.value?.let { url ->
                viewModel.scanResultParam.value?.let { param ->
                    moveToPromotionScanResult(url, param)
                }
            }
        }
    }

    // Unlike the promotion path, the param gets a leading question mark here, so a param of a=1 is
    // passed on as ?a=1.
    LaunchedEffect(showScanResultWebView) {
        if (showScanResultWebView) {
            viewModel.webViewLoadUrl.value?.let { url ->
                viewModel.scanResultParam.value?.let { param ->
                    moveToScanResult(url, "?$param")
                }
            }
        }
    }

    val scanResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            when (result.data?.getIntExtra("ScanFlag", -1)) {
                // 스캔 성공
                0 -> {
                    val groupDecodeType = result.data?.getIntExtra("g_decodeType", -1) ?: -1
                    val scanType = result.data?.getIntExtra("scanType", -1) ?: -1

                    // A success flag with a result code other than RESULT_OK does nothing: no
                    // model is built and there is no navigation.
                    if (result.resultCode == Activity.RESULT_OK) {
                        val tempDecodeType = ScanResultCodeType.find(groupDecodeType).num
                        val tempImage = result.data?.getByteArrayExtra("dbImg") ?: byteArrayOf()
                        val tempLoadUrl = result.data?.getStringExtra("loadUrl") ?: ""
                        val tempOptIqrCode = result.data?.getStringExtra("iqrCode") ?: ""

                        // A missing scanType extra gives -1, so isHiddenTag is false. The model has
                        // no field for the iqr-code flag (scanType 1).
                        val scanResultModel = ScanResultModel(
                            type = tempDecodeType,
                            data = tempOptIqrCode,
                            image = tempImage,
                            loadUrl = tempLoadUrl,
                            isHiddenTag = scanType == 0,
                        )
                        // Navigation does not happen here; it happens in the effects above once
                        // the view model sets the URL, the param and a show flag.
                        viewModel.changeIsFinishScan(true)
                        viewModel.generateScanResultUrl(scanResultModel)
                    }
                }

                // 디바이스 택 모드 selected
                1 -> {
                    moveToDeviceTag()
                }

                // 위조신고 모드 selected
                2 -> {
                    moveToFakeReport()
                }

                // 스캔 중 Back 클릭
                -9 -> {
                    // Missing extras fall back to iqrMode 0, reason flag 1 and timeout 0. The data
                    // is sent before the move to home.
                    val tempImage = result.data?.getByteArrayExtra("tempImage") ?: byteArrayOf()
                    val iqrMode = result.data?.getIntExtra("iqrMode", 0) ?: 0
                    val funcMode = result.data?.getIntExtra("invalidType", 1) ?: 1
                    val timeout = result.data?.getIntExtra("scan_timeout_ms", 0) ?: 0

                    abnormalViewModel.sendAbnormalScanData(
                        image = tempImage,
                        timeoutMillis = timeout,
                        iqrMode = iqrMode,
                        reasonFlag = funcMode,
                    )
                    moveToHome()
                }

                else -> {
                    moveToHome()
                }
            }
        }
    )

    BackHandler(enabled = !false) {
        moveToHome()
    }

    // 스캔 화면이 보이면 스캔 액티비티 실행
    LaunchedEffect(key1 = true) {
        // The key never changes, so this effect reads scanVisible only once for each entry into
        // composition. Both view model calls run before the activity is launched.
        if (scanVisible) {
            viewModel.changeScanVisible()
            viewModel.changeIsFinishScan(false)
            scanResultLauncher.launch(cheetOutIntent)
        }
    }

    DisposableEffect(key1 = Unit) {
        onDispose {
            // Runs when the route leaves composition, resetting the scanVisible state that the
            // launch effect checks on its next entry.
            viewModel.resetScanVisible()
        }
    }
}
