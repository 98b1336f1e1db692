package com.milenex.fakereport

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.RequestFakeReportEntity
import com.milenex.data.SystemCommonData
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.locationmanager.GpsManager
import com.milenex.permission.PermissionManager
import com.milenex.permission.PermissionType
import com.milenex.repository.ScanRepository
import com.milenex.repository.network.FakeReportRepository
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.utils.FileUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

@HiltViewModel
class FakeReportFromScanViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gpsManager: GpsManager,
    private val scanRepository: ScanRepository,
    private val fakeReportRepository: FakeReportRepository,
) : ViewModel() {
    val loadingProgressBar = mutableStateOf(false) // 로딩바
    val hasCameraPermission = mutableStateOf(false) // 카메라 권한이 잇는지 여부
    val completeWrite = mutableStateOf(false)
    val inputIqr = mutableStateOf("") // 입력된 IQR
    val inputStoreName = mutableStateOf("") // 입력된 매장 명
    val inputProductName = mutableStateOf("") // 입력된 제품명
    val inputDate = mutableStateOf("") // 입력된 날짜
    val inputEmail = mutableStateOf("") // 입력한 이메일
    val checkedTerms = mutableStateOf(false) // 약관 동의 여부

    // 가품 신고 버튼 활성화 여부
    val enabledReportBtn = mutableStateOf(false)

    // 촬영한 사진들의 Bitmap 값들
    // 기본 크기는 2이며 각각 상품 IQR, 내부/외부 이미지이다.
    val inputImages = mutableStateListOf<Bitmap?>()

    private val multipartImages = arrayListOf<MultipartBody.Part>() // 멀티 파트 이미지 파일

    /**
     * No replay or buffer, so an error emitted while nothing collects is dropped, and emit waits
     * for active collectors. Values are string resource ids.
     */
    private val _errorFlow = MutableSharedFlow<Int>()

    val errorFlow: SharedFlow<Int>
        get() = _errorFlow.asSharedFlow()

    /**
     * 가품 신고서 생성
     */
    fun createFakeReport() {
        loadingProgressBar.value = true

        // 위도, 경도 값
        val location = "${gpsManager.latitude};${gpsManager.longitude}"

        // 국가, 주, 지역명
        val locationInfos = gpsManager.getCountryAndCity(gpsManager.latitude, gpsManager.longitude)
        // Falls back to 0 when there is no user info; toInt() below keeps only the low 32 bits of
        // this Long.
        val anonymousNumber = UserInfo.appUserInfo?.no ?: 0L

        // Slot 0 is sent as the label image and slot 1 as the product image; an empty slot sends a
        // null part. Encoding runs here, on the caller's thread, before the request launches.
        val labelMultiPartBody = inputImages[0]?.let { bitmap ->
            FileUtils.bitmapToMultipartBody(
                context = context,
                bitmap = bitmap,
                multipartBodyName = "label_img"
            )
        }

        val productMultiPartBody =
            inputImages[1]?.let { bitmap ->
                FileUtils.bitmapToMultipartBody(
                    context = context,
                    bitmap = bitmap,
                    multipartBodyName = "product_img"
                )
            }

        // 스캔 결과가 없으면 신고서를 생성하지 않는다.
        val scanResult = scanRepository.scanResult
        // iqrcategory and idx come only from the stored scan, so nothing is sent without
        // one.
        if (scanResult != null) {
            // 매개변수로 넘겨줄 RequestFakeReportEntity 객체 생성
            val requestFakeReportEntity = RequestFakeReportEntity(
                iqrcategory = scanResult.type,
                idx = scanResult.data,
                srno = inputIqr.value,
                purchase_place = inputStoreName.value,
                purchase_item = inputProductName.value,
                purchase_date = inputDate.value,
                reg_email = inputEmail.value,
                reg_gps = location,
                reg_country = locationInfos[0],
                reg_city = locationInfos[1],
                reg_address = locationInfos[2],
                device_os = 1,
                device_imei = SystemCommonData.getDeviceId(context),
                app_gubun = 2,
                server_gubun = 1,
                reg_gubun = 0,
                user_no = anonymousNumber.toInt()
            )

            // 가품 신고서 생성 API 호출
            viewModelScope.launch {
                try {
                    // A false result and a thrown exception both end in the same network error
                    // message.
                    val isSuccess = fakeReportRepository.createFakeReport(
                        requestFakeReportEntity,
                        labelMultiPartBody,
                        productMultiPartBody
                    )

                    if (isSuccess) {
                        loadingProgressBar.value = false
                        completeWrite.value = true
                    } else {
                        loadingProgressBar.value = false
                        _errorFlow.emit(R.string.network_connect_check)
                    }
                } catch (e: Exception) {
                    loadingProgressBar.value = false
                    _errorFlow.emit(R.string.network_connect_check)
                    Log.d("FakeReport(E)", e.stackTraceToString())
                }
            }
        } else {
            loadingProgressBar.value = false
        }
    }

    /**
     * 스캔 이미지 삭제
     */
    fun removeIqrImage(index: Int) {
        // Index must be 0 or 1. Removing slot 0 shifts slot 1's image down, and appending null
        // keeps exactly two slots, e.g. [A, B] minus 0 gives [B, null].
        inputImages.removeAt(index)
        // FakeReport 폼의 기본 이미지 개수가 2개가 되도록 이미지 삭제 때 null 하나를 추가해준다.
        inputImages.add(null)

        // 이미지 삭제 때 등록 버튼도 활성화 여부를 체크한다.
        changeReportBtnState()
    }

    /**
     * 카메라로 캡쳐한 사진을 비어 있는 이미지 자리에 추가한다.
     */
    fun addImageFromBitmap(bitmap: Bitmap) {
        // Slot 0 fills first; once it is taken, every new image replaces slot 1, even if slot 1
        // already holds one.
        if (inputImages[0] == null) {
            inputImages[0] = bitmap
        } else {
            inputImages[1] = bitmap
        }

        // 등록 버튼 활성화 여부를 체크한다.
        changeReportBtnState()
    }

    /**
     * 갤러리에서 고른 사진을 비트맵으로 변환해 추가한다.
     */
    fun addImageFromUri(uri: Uri) {
        uriToBitmap(uri)
    }


    private fun uriToBitmap(uri: Uri) {
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            // decodeStream returns null for undecodable data, and that null lands in the slot
            // chosen below. A failure to open the stream is only logged and leaves the images
            // unchanged.
            val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
            if (inputImages[0] == null) {
                inputImages[0] = bitmap
            } else {
                inputImages[1] = bitmap
            }

            changeReportBtnState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 카메라 권한 존재 유무를 전달한다.
     */
    fun onCameraPermissionsResult(granted: Boolean) {
        hasCameraPermission.value = granted
    }


    /**
     * OS버전에 따른 권한 체크 처리
     */
    fun checkPermissions(
        permissionLauncher: ActivityResultLauncher<Array<String>>,
    ) {
        //권한 허용여부를 확인하고 필요시 권한 요청
        val requiredPermissionList =
            when {
                // Three tiers: API 33 and up, API 29 to 32, and below 29. The init block uses the
                // same split.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    listOf(PermissionType.CameraAndGalleryPermissionAPI33)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    listOf(PermissionType.CameraAndGalleryPermissionAPI29)
                }

                else -> {
                    listOf(PermissionType.CameraAndGalleryPermission)
                }
            }

        // The system request is launched only when a permission is missing; its result comes back
        // through onCameraPermissionsResult.
        viewModelScope.launch {
            if (!PermissionManager.hasPermission(requiredPermissionList, context))
                PermissionManager.requestPermissions(
                    permissionLauncher = permissionLauncher,
                )
        }
    }

    fun changeIqrNumber(iqr: String) {
        inputIqr.value = iqr

        // IQR 입력 시, 등록 버튼 활성화 여부 체크한다.
        changeReportBtnState()
    }


    fun changeStoreName(name: String) {
        inputStoreName.value = name

        // 매장명 입력 시, 등록 버튼 활성화 여부 체크한다.
        changeReportBtnState()
    }

    fun changeProductName(productName: String) {
        inputProductName.value = productName

        // 제품명 입력 시, 등록 버튼 활성화 여부 체크한다.
        changeReportBtnState()
    }

    fun changeDate(date: String) {
        inputDate.value = date

        // 날짜 선택 시, 등록 버튼 활성화 여부 체크한다.
        changeReportBtnState()
    }

    fun changeEmail(email: String) {
        inputEmail.value = email

        // 이메일 입력 시, 등록 버튼 활성화 여부 체크한다.
        changeReportBtnState()
    }

    fun changeTermsState(checked: Boolean) {
        checkedTerms.value = checked

        // 약관에 동의 시, 등록 버튼 활성화 여부 체크한다.
        changeReportBtnState()
    }

    /**
     * 가장 최근에 스캔한 결과를 가져온다.
     * first는 IQR 번호, second는 Base64로 인코딩된 사진이다.
     */
    fun loadLatestScanResult() {
        val latestScanResult = HTSharedPreference.getFakeReportData(context)
        val qiqNumber = latestScanResult.first
        // Base64.decode throws on malformed input. Bytes that are not an image make
        // decodeByteArray return null, leaving slot 0 empty and the button disabled.
        val imageData = Base64.decode(latestScanResult.second, Base64.DEFAULT)
        val imageBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)

        inputIqr.value = qiqNumber
        // Overwrites any IQR text and label image already in the form.
        inputImages[0] = imageBitmap

        // 스캔 결과를 읽어올 때, 등록 버튼 활성화 여부 체크한다.
        changeReportBtnState()
    }

    /**
     * 등록 버튼이 활성화 되는 조건은 필수 입력 사항과 약관 체크 값을 가져온다.
     */
    fun changeReportBtnState() {
        // Only slot 0 is required; slot 1 is optional. isNotBlank rejects input made only of
        // whitespace.
        enabledReportBtn.value = inputIqr.value.isNotBlank() &&
                inputStoreName.value.isNotBlank() &&
                inputProductName.value.isNotBlank() &&
                inputDate.value.isNotBlank() &&
                inputEmail.value.isNotBlank() &&
                inputImages[0] != null &&
                checkedTerms.value
    }

    // 이미지 갯수 최초 2개 추가
    init {
        // Must run before loadLatestScanResult and any other index access, because the list starts
        // empty and slots 0 and 1 are read and written by index.
        for (i in 0 until 2) {
            inputImages.add(null)
        }

        // 카메라 접근 권한 확인
        val requiredPermissions: List<PermissionType> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(PermissionType.CameraAndGalleryPermissionAPI33)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listOf(PermissionType.CameraAndGalleryPermissionAPI29)
            } else {
                listOf(PermissionType.CameraAndGalleryPermission)
            }
        // Captured once at creation; later changes come only through onCameraPermissionsResult.
        hasCameraPermission.value =
            PermissionManager.hasPermission(
                permissionTypes = requiredPermissions,
                context = context,
            )

        // SharePreferrance에 저장되어있는 최신 스캔 결과를 가져온다.
        loadLatestScanResult()

        // 멀티 파트 이미지 리스트 초기화
        multipartImages.clear()
    }
}
