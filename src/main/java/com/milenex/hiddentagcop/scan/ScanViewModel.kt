/*
 * Drives the scan-result flow for a Compose screen. generateScanResultUrl stamps a finished scan
 * with a time, stores it in ScanRepository and builds a query string from device, user and
 * location data. After a server check and a promotion lookup, it sets either the scan-result or
 * the promotion WebView state, and the MutableState fields carry that outcome to the UI.
 * isFinishScan is a one-shot gate, so each changeIsFinishScan(true) lets one result through.
 * Location fields (lat, lon, the address parts, countryISO) are shared by encodeUserLocation and
 * getUserCountry and read while the parameters are built. parseSerialNumberFromLoadUrl and
 * getLatestScanResultHistory later match the loaded page and the server history back to the stored
 * scan, to keep a device tag and report data locally.
 */
package com.milenex.hiddentagcop.scan

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.milenex.converter.HTConverter
import com.milenex.data.CommonData
import com.milenex.data.ScanResultModel
import com.milenex.data.SystemCommonData
import com.milenex.data.UserInfo
import com.milenex.data.promotion.PromotionScanResult
import com.milenex.database.model.DeviceTagModel
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.network.GpsUpdate
import com.milenex.locationmanager.GpsManager
import com.milenex.network.ConfigURL
import com.milenex.network.NetworkConnection
import com.milenex.permission.PermissionManager
import com.milenex.permission.PermissionType
import com.milenex.repository.ScanHistoryRepository
import com.milenex.repository.ScanRepository
import com.milenex.repository.local.DeviceTagRepository
import com.milenex.repository.network.promotion.PromotionRepository
import com.milenex.sharedpreference.HTSharedPreference

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import com.pelrazo.distributionaar.Util.EncPostData

/**
 * Keeps a Context for preference, GPS, permission and intent calls; the lint suppression covers
 * holding it in a ViewModel.
 */
class ScanViewModel(
    @SuppressLint("StaticFieldLeak") private val context: Context,
    private val scanRepository: ScanRepository,
    private val deviceTagRepository: DeviceTagRepository,
    private val promotionRepository: PromotionRepository,
    private val scanHistoryRepositoryImpl: ScanHistoryRepository,
    private val networkConnection: NetworkConnection,
) : ViewModel() {

    /**
     * Created lazily by initWebView and returned on every later call, so each caller gets the same
     * instance until onCleared destroys it.
     */
    private var _webView: WebView? = null

    /**
     * Copy of the last processed scan with its uniqTime set; only generateScanResultUrl writes it,
     * and the same copy is handed to ScanRepository.
     */
    var scanResult: ScanResultModel? = null
        private set
    /**
     * Filled by getUserCountry from the fourth geocoder entry and appended as isoCountryCode only
     * when non-null; it is publicly settable as well.
     */
    var countryISO: String? = null

    /**
     * Backed by Compose state, so reads of hasLoadedUrl during composition are tracked and
     * recompose when markUrlLoaded flips it.
     */
    private val hasLoadedUrlState = mutableStateOf(false)
    var hasLoadedUrl: Boolean
        get() = hasLoadedUrlState.value
        set(value) {
            hasLoadedUrlState.value = value
        }

    var showBottomErrorReport: MutableState<Boolean> = mutableStateOf(false)
        private set

    var scanVisible: MutableState<Boolean> = mutableStateOf(true)
        private set
    var webViewLoadUrl: MutableState<String?> =
        mutableStateOf(null)
        private set

    // WebView에 전달할 파라미터 관리
    var scanResultParam: MutableState<String?> = mutableStateOf(null)
        private set

    var showPromotionResultWebView: MutableState<Boolean> = mutableStateOf(false)
        private set
    var showScanResultWebView: MutableState<Boolean> = mutableStateOf(false)
        private set

    var hasPermission: MutableState<Boolean> = mutableStateOf(false)
        private set

    /**
     * Emits string resource ids for errors; with the default no-replay setup, a value emitted
     * while nothing collects is dropped.
     */
    var _errorFlow = MutableSharedFlow<Int>()

    // GPS
    private val gpsInfo: GpsManager = GpsManager.getInstance(context)
    private val gpsUpdate = GpsUpdate()
    /**
     * Geocoder address parts, empty until getUserCountry fills them; they are sent as address_n,
     * address_a and address.
     */
    private var addressN: String = ""
    private var addressA: String = ""
    private var address: String = ""
    /**
     * Millisecond timestamp of the current scan; sent as uniqtime and later used to find this scan
     * in the server history.
     */
    private var uniqTime: String = ""
    /**
     * Encoded "lat,lon" string from encodeUserLocation, sent as g and reused for the promotion
     * check.
     */
    private var gpsData: String = ""

    private var lat: Double? = null
    private var lon: Double? = null

    fun markUrlLoaded() {
        hasLoadedUrl = true
    }

    fun setShowBottomErrorReport(showBottomErrorReport: Boolean) {
        this.showBottomErrorReport.value = showBottomErrorReport
    }

    /**
     * Builds the WebView from the application context; after the first call the argument is
     * ignored and the cached instance is returned.
     */
    fun initWebView(context: Context): WebView {
        if (_webView == null) {
            _webView = WebView(context.applicationContext)
        }
        return _webView!!
    }


    var isFinishScan: MutableState<Boolean> = mutableStateOf(false)
        private set

    fun changeIsFinishScan(state: Boolean) {
        isFinishScan.value = state
    }

    /**
     * 스캔 결과를 처리하고 URL 생성
     */
    fun generateScanResultUrl(scanResult: ScanResultModel) {
        // Runs only when a scan has been marked finished, and clears the flag at once, so repeated
        // calls do nothing until changeIsFinishScan(true) is called again.
        if (!isFinishScan.value) return

        changeIsFinishScan(false)

        // Get system info
        val appVersion = SystemCommonData.getAppVersion(context)
        val imei = SystemCommonData.getUniqueId(context)

        // Taken once and put into both the scan copy and the parameters, which is what lets
        // getLatestScanResultHistory match the history entry later.
        uniqTime = System.currentTimeMillis().toString()

        // Update scan result with timestamp and machine-vision flag if needed
        this.scanResult = if (scanResult.loadUrl.contains("8416")) {
            scanResult.copy(uniqTime = uniqTime, isMachineVision = true)
        } else {
            scanResult.copy(uniqTime = uniqTime)
        }
        this@ScanViewModel.scanResult?.let { scanRepository.setLatestScanResult(it) }

        // Collect user preferences
        val userLikeCategory = HTSharedPreference.getSharedPreference(context, "like_category", "")
        val loginFlag = HTSharedPreference.getSharedPreference(context, "login_flag", false)
        // With appUserInfo set, userMasterNo is used, falling back to the stored user number when
        // it is null; without it the stored number is used directly.
        val userNumber = if (UserInfo.appUserInfo == null) HTSharedPreference.getUserNo(context) else UserInfo.userMasterNo ?: HTSharedPreference.getUserNo(context)

        // Encode location
        gpsData = encodeUserLocation()

        // Build parameters string for API
        val params = StringBuilder()
            .append("index=${scanResult.data}")
            .append("&${ConfigURL.COMMON_PARAM}")
            .append(SystemCommonData.getSystemLanguage(context))
            .append("&iqrcategory=${scanResult.type}")
            .append("&g=$gpsData")
            .append("&uniq=$imei")
            .append("&uniqtime=$uniqTime")
            .append("&device_model=${Build.MODEL}")
            .append("&os_version=${Build.VERSION.RELEASE}")
            .append("&market=${CommonData.MARKET}")
            .append("&login_flag=$loginFlag")
            .append("&user_like_category=$userLikeCategory")
            .append("&user_no=$userNumber")
            .append("&version=07.05.05")
            .append("&app_gubun=2")

        // Refresh address and country information before appending it
        getUserCountry()

        // getUserCountry has just run, so the address parts appended here are fresh if any was
        // empty, or the earlier values if all were already set.
        params
            .append("&server_gubun=2")
            .append("&d_model=${Build.MODEL}")
            .append("&manuf=${Build.MANUFACTURER}")
            .append("&user_country=${SystemCommonData.getSystemLanguage(context)}")
            .append("&app_version=$appVersion")
            .append("&gps_update_flag=0")
            .append("&address_n=$addressN")
            .append("&address_a=$addressA")
            .append("&address=$address")

        // Optional param for note index and org email
        UserInfo.appUserInfo?.id?.let { mail ->
            if (scanResult.data == "518" && mail.contains("@company.example")) {
                // Added only for scan data "518" and a logged-in id containing the given domain
                // string.
                params.append("&detid=$mail")
            }
        }

        // Optional param for Country ISO
        countryISO?.let {
            params.append("&isoCountryCode=${it}")
        }

        Log.d("스캔 URL : ", params.toString())

        // Runs asynchronously: the WebView state changes after this method returns, and nothing is
        // shown when the server check fails.
        viewModelScope.launch {
            // 네트워크 연결 테스트
            val networkState = networkConnection.checkServerStateAndLoadWebView()
            if (!networkState) {
                android.util.Log.d("TAG", "[ScanViewModel] networkState false")
                return@launch
            }

            // 네트워크 연결이 정상이면 프로모션 확인
            val promotionResult = promotionRepository.checkPromotion(gpsData, scanResult.data.toIntOrNull() ?: 0, scanResult.type)

            // The promotion lookup gets the encoded location and the scan data as an int (0 when
            // not numeric). A null result or type 0 both lead to the scan-result WebView; any
            // other type opens the promotion page.
            if (promotionResult != null) {
                // 프로모션 결과가 있을 때
                if (promotionResult.type == 0) {
                    // 일반 결과 - 스캔 결과 웹뷰로 이동
                    webViewLoadUrl.value = scanResult.loadUrl
                    // The full parameter string is encrypted by EncPostData before being exposed
                    // as scanResultParam.
                    scanResultParam.value = EncPostData.getEncParam(context, params.toString())
                    showScanResultWebView.value = true
                } else {
                    // 프로모션 결과 웹뷰로 이동
                    webViewLoadUrl.value = "https://www.promotion.example"
                    // Users who have already joined get a fixed marker param, and nothing is
                    // stored in ScanRepository.
                    if (promotionResult.isAlreadyPart) {
                        scanResultParam.value = "/isAlreadyPart=true"
                    } else {
                        // "0" when not logged in or when userMasterNo is null.
                        val newUserNo = if (UserInfo.appUserInfo == null) "0" else UserInfo.userMasterNo ?: "0"
                        scanRepository.setPromotionScanResult(
                            PromotionScanResult(
                                type = promotionResult.type,
                                path = promotionResult.path ?: "",
                                saveCnt = promotionResult.saveCnt,
                                no = promotionResult.no,
                                isAlreadyPart = promotionResult.isAlreadyPart
                            )
                        )

                        // The promotion path is passed on with its userNo value swapped, e.g.
                        // "a?userNo=5&b=1" with "12" becomes "a?userNo=12&b=1"; an empty path
                        // stays empty.
                        scanResultParam.value =
                            replaceUrl(
                                originalString = promotionResult.path ?: "",
                                prefix = "userNo=",
                                suffix = "&",
                                newUserNo = newUserNo,
                            )
                    }
                    // Set in both promotion branches after the param, so the param is already in
                    // place when the flag turns true.
                    showPromotionResultWebView.value = true
                }
            } else {
                // 프로모션 결과가 없을 때 - 스캔 결과 웹뷰로 이동
                webViewLoadUrl.value = scanResult.loadUrl
                scanResultParam.value = EncPostData.getEncParam(context, params.toString())
                showScanResultWebView.value = true
            }
        }
    }

    /**
     * Reads the value between prefix and the next suffix (or the end of the string) and replaces
     * every occurrence of prefix plus that value. Returns the input unchanged when the prefix is
     * absent. Example: "x?userNo=7" with "3" finds no "&" after index 9, takes "7", and returns
     * "x?userNo=3".
     */
    fun replaceUrl(originalString: String, prefix: String, suffix: String, newUserNo: String): String {
        // "userNo=" 시작 위치 찾기
        val prefixIndex = originalString.indexOf(prefix)
        if (prefixIndex == -1) return originalString
        val startIndex = prefixIndex + prefix.length
        // "&" 끝 위치 찾기
        val endIndex = originalString.indexOf(suffix, startIndex)
        // userNo 값 추출
        val currentUserNo = originalString.substring(startIndex, if (endIndex == -1) originalString.length else endIndex)
        // 기존 userNo 값을 원하는 값으로 대체
        return originalString.replace("$prefix$currentUserNo", "$prefix$newUserNo")
    }

    fun resetScanVisible() {
        scanVisible.value = true
    }

    fun changeScanVisible() {
        scanVisible.value = false
    }

    /**
     * Fetches this device's server history, finds the entry whose uniqtime equals the stored
     * scan's uniqTime, and saves it both as a device tag and as report data with the scan image.
     */
    fun getLatestScanResultHistory() {
        val params = "uniq=${SystemCommonData.getIMEI(context)}&app_gubun=2"

        viewModelScope.launch {
            // 이력조회
            val responseList = async {
                // async followed at once by await runs the fetch in sequence, the same as a direct
                // suspend call.
                scanHistoryRepositoryImpl.fetchHistory(
                    param = EncPostData.getEncParamRetrofit(
                        context = context,
                        params = params,
                    ),
                )
            }.await()

            // Nothing is saved when the history is empty, no scan is stored, or no entry carries
            // the scan's uniqTime.
            if (responseList.isNotEmpty()) {
                val scanResult = scanRepository.scanResult
                if (scanResult != null) {
                    val item = responseList.find { it.uniqtime == scanResult.uniqTime }
                    if (item != null) {
                        // wmoption falls back to "1". isVCard is true for any wmoption
                        // other than "1", including null.
                        val entity = DeviceTagModel(
                            iqrCategory = item.iqrcategory ?: "0",
                            iqrIndex = item.iqrindex ?: "",
                            condition = item.condition,
                            serialNumber = item.data ?: "",
                            addressA = item.addressA ?: "",
                            image = HTConverter.byteArrayToBitmap(scanResult.image),
                            scanCnt = item.scancnt ?: 0,
                            uniqTime = item.uniqtime ?: "",
                            wmoption = item.wmoption ?: "1",
                            isVCard = item.wmoption != "1",
                            office = item.office,
                            fax = item.fax,
                            tel = item.tel,
                            url = item.url,
                            email = item.email,
                            address = item.addressA,
                            name = item.name,
                            note = item.note,
                            mobile = item.mobile,
                            lon = item.lon ?: "",
                            lat = item.lat,
                            content = item.content,
                        )

                        // 디바이스 테그 로컬로 저장
                        HTSharedPreference.saveFakeReportData(
                            context,
                            item.data ?: "",
                            Base64.encodeToString(scanRepository.scanResult?.image, Base64.DEFAULT)
                        )
                        // The insert comes before the duplicate cleanup keyed on the same serial
                        // number and uniqTime.
                        deviceTagRepository.insertDeviceTag(entity)
                        deviceTagRepository.deleteDuplicateBySrnoAndUniqTime(
                            srno = entity.serialNumber,
                            uniqTime = entity.uniqTime
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts the history save for logged-in users (it runs on its own coroutine), then takes the
     * text after "srno=" up to the next "&", e.g. "...?srno=AB12&x=1" gives "AB12", and stores it
     * with the scan image.
     */
    fun parseSerialNumberFromLoadUrl(url: String) {
        if (UserInfo.appUserInfo != null) {
            getLatestScanResultHistory()
        }

        val splitUrl = url.split("srno=")
        // A page without srno (a warning or expire page) has no serial number to keep.
        if (splitUrl.size < 2) return
        val serialNumber = try {
            splitUrl[1].split("&")[0]
        } catch (e: Exception) {
            e.stackTraceToString()
            splitUrl[1]
        }

        // 로컬에 임시 저장
        val scanResult = scanRepository.scanResult

        // With no stored scan nothing is saved, even when a serial number was found.
        if (scanResult != null) {
            HTSharedPreference.saveFakeReportData(
                context = context,
                serialNumber = serialNumber,
                image = Base64.encodeToString(scanResult.image, Base64.DEFAULT),
            )
        }
    }

    /**
     * Reads the current position, passes it to GpsUpdate, then geocodes it. The address parts and
     * countryISO are replaced together only when any of them is empty; once all are filled, they
     * stay unchanged on later calls.
     */
    fun getUserCountry() {
        lat = gpsInfo.latitude
        lon = gpsInfo.longitude

        gpsUpdate.getGpsUpdate(lat.toString(), lon.toString(), context)

        val gpsArray = gpsInfo.getCountryAndCity(
            gpsInfo.latitude,
            gpsInfo.longitude
        )

        // 국가 정보가 아직 없다면 새로 가져옴
        if (
            addressN.isEmpty() || addressA.isEmpty() || address.isEmpty() ||
            countryISO.isNullOrEmpty()
        ) {
            // Reads indexes 0 to 3 of the geocoder result; a null at index 3 leaves countryISO
            // null, so the next call refreshes all four again.
            addressN = gpsArray[0] ?: ""
            addressA = gpsArray[1] ?: ""
            address = gpsArray[2] ?: ""
            countryISO = gpsArray[3]
        }
    }

    /**
     * vCard 정보 처리 함수
     */
    fun handleVCard(urlString: String) {
        // Percent-escapes are decoded before the "vcard:" prefix is stripped, and the remaining
        // text goes to ContactHandler.
        val parsedUrl = Uri.decode(urlString)
        val vCard = parsedUrl.removePrefix("vcard:")
        ContactHandler(context).handleVCard(vCard)
    }

    /**
     * 전화번호 처리 함수
     */
    fun handleTel(urlString: String) {
        // The dialer is started only when some activity resolves the intent; otherwise the call
        // does nothing.
        val intent = Intent(Intent.ACTION_DIAL).apply { data = Uri.parse(urlString) }
        // context is the application's: an activity started from it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    // 연락처 권한 확인. 권한 없을 시 요청
    fun checkPermissions(permissionLauncher: ActivityResultLauncher<Array<String>>) {
        val requestList = listOf(PermissionType.ContactsPermission)
        // Requests are made only when the contacts permission is not already held; this method
        // never changes hasPermission itself.
        viewModelScope.launch {
            // 모든 권한이 허용되어 있지 않으면 권한 요청
            if (!PermissionManager.hasPermission(requestList, context)) {
                PermissionManager.requestPermissions(permissionLauncher)
            }
        }
    }

    // 연락처 권한 처리
    fun onContactsPermissionsResult(allGranted: Boolean) {
        // A denial also emits an error string id on _errorFlow, which is lost if nothing is
        // collecting at that moment.
        hasPermission.value = allGranted
        if (!allGranted) {
            viewModelScope.launch {
                _errorFlow.emit(R.string.error_check_permission)
            }
        }
    }

    /**
     * Encodes each coordinate separately and joins them with a comma; lat and lon are refreshed as
     * a side effect.
     */
    fun encodeUserLocation(): String {
        lat = gpsInfo.latitude
        lon = gpsInfo.longitude
        return "${EncPostData.gpsEncoding(lat.toString())},${EncPostData.gpsEncoding(lon.toString())}"
    }

    /**
     * Destroys the shared WebView and clears the reference, so initWebView can no longer return
     * it.
     */
    override fun onCleared() {
        _webView?.destroy()
        _webView = null
        super.onCleared()
    }
}
