/*
 * Backs a Compose form that gathers an IQR serial, store, product, date, email, a terms checkbox
 * and one product photo, then submits them as a report. The form fields are observable states, and
 * each change* setter recomputes enabledReportBtn. The photo lives in a one-slot list whose index
 * 0 is null when empty. createFakeReport joins the fields with GPS, location and device data,
 * turns the photo into a multipart part and sends both through FakeReportRepository. It shows the
 * outcome by setting completeWrite on success or by emitting a string resource id on errorFlow.
 */
package com.milenex.fakereport

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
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
import com.milenex.utils.UriUtil

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FakeReportViewModel(
    val context: Context,
    val gpsManager: GpsManager,
    val scanRepository: ScanRepository,
    val fakeReportRepository: FakeReportRepository,
) : ViewModel() {
    /**
     * Set to true when a submission starts and cleared on every outcome: success, a false result
     * or an exception.
     */
    val loadingProgressBar = mutableStateOf(false)

    val hasCameraPermission = mutableStateOf(false)
    /**
     * Becomes true only when the repository returns true, and nothing here resets it.
     */
    val completeWrite = mutableStateOf(false)

    val inputIqr = mutableStateOf("")
    val inputStoreName = mutableStateOf("")
    val inputProductName = mutableStateOf("")
    val inputDate = mutableStateOf("")
    val inputEmail = mutableStateOf("")
    val checkedTerms = mutableStateOf(false)
    /**
     * Derived state that only changeReportBtnState writes, so it changes only after a setter or an
     * image method runs.
     */
    val enabledReportBtn = mutableStateOf(false)

    /**
     * Holds exactly one element: init adds a null slot, and every later method either replaces
     * index 0 or removes it and appends null again.
     */
    val inputImages = mutableStateListOf<Bitmap?>()
    /**
     * Rebuilt from inputImages[0] on each createFakeReport call.
     */
    private val multipartImages = arrayListOf<MultipartBody.Part>()

    /**
     * Emits R.string ids for the UI to show. With the default replay of 0, an emission made while
     * nothing collects is lost.
     */
    private val _errorFlow = MutableSharedFlow<Int>()
    val errorFlow get() = _errorFlow.asSharedFlow()

    init {
        // The placeholder makes the inputImages[0] reads and writes valid before any photo is
        // picked.
        inputImages.add(null)

        // Picks the camera and gallery permission set that matches the device SDK level, the same
        // way checkPermissions does.
        val permissions =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(PermissionType.CameraAndGalleryPermissionAPI33) // API 33+
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> listOf(PermissionType.CameraAndGalleryPermissionAPI29) // API 29+
                else -> listOf(PermissionType.CameraAndGalleryPermission) // below API 29
            }
        hasCameraPermission.value = PermissionManager.hasPermission(permissions, context)

        multipartImages.clear()

        // Prefills the serial (IQR) field from the stored value only when one exists.
        HTSharedPreference.getFakeReportOnlySrno(context)?.let { inputIqr.value = it }
    }

    fun createFakeReport() {
        loadingProgressBar.value = true

        // Joins the coordinates with a semicolon; for example, 37.5 and 127.0 give "37.5;127.0".
        val gps = "${gpsManager.latitude};${gpsManager.longitude}"
        // The result must have at least three elements, since indexes 0, 1 and 2 are read below as
        // country, city and address.
        val lonLat = gpsManager.getCountryAndCity(gpsManager.latitude, gpsManager.longitude)
        val scanDate = inputDate.value
        val userInfo = UserInfo.getAppUserInfo()

        // A missing user is sent as 0. The Long is converted with toInt() for user_no.
        val userNo = userInfo?.no ?: 0L
        val images = inputImages[0]
        // Each attempt sends only the image chosen now.
        multipartImages.clear()
        if (images != null) {
            val multipartBody = FileUtils.bitmapToMultipartBody(context, images, "product_img")
            if (multipartBody != null) {
                multipartImages.add(multipartBody)
            }
        }

        // srno is always sent empty, and the serial goes in idx instead.
        val fakeReportEntity =
            RequestFakeReportEntity(
                idx = inputIqr.value,
                reg_email = inputEmail.value,
                reg_gps = gps, // 신고자 GPS 위치
                reg_country = lonLat[0], // 신고 국가
                reg_city = lonLat[1], // 신고 도시
                device_os = 1,
                reg_address = lonLat[2],
                device_imei = SystemCommonData.getDeviceId(context),
                app_gubun = 2,
                server_gubun = 1,
                user_no = userNo.toInt(),
                srno = "",
                purchase_item = inputProductName.value,
                purchase_place = inputStoreName.value,
                purchase_date = scanDate,
            )

        viewModelScope.launch {
            try {
                // first() throws NoSuchElementException when no part was built, either because the
                // slot is null or because conversion returned null. The catch below handles it as
                // a network error.
                val uploadImage = multipartImages.first()
                val result = fakeReportRepository.createFakeReport(fakeReportEntity, null, uploadImage)

                if (result) {
                    loadingProgressBar.value = false
                    completeWrite.value = true // 완료 처리
                } else {
                    loadingProgressBar.value = false // 로딩 종료
                    _errorFlow.emit(R.string.please_check_network) // 에러 처리
                }
            } catch (e: Exception) {
                loadingProgressBar.value = false // 로딩 종료
                _errorFlow.emit(R.string.please_check_network) // 에러 처리
                Log.d("FakeReport(E)", e.stackTraceToString())
            }
        }
    }

    fun removeIqrImage() {
        // Removing and then appending keeps the list size at one.
        inputImages.removeAt(0)
        inputImages.add(null)

        changeReportBtnState()
    }

    fun addImageFromBitmap(bitmap: Bitmap) {
        inputImages[0] = bitmap
        changeReportBtnState()
    }

    fun addImageFromUri(uri: Uri) {
        val file = UriUtil.toFile(context, uri)
        // 2. File을 RequestBody로 변환
        val mediaType = "image/jpeg".toMediaTypeOrNull()
        val requestFile = file.asRequestBody(mediaType)

        // 3. MultipartBody.Part 생성
        MultipartBody.Part.createFormData("files", file.name, requestFile)

        // Replaces the slot with the decoded bitmap, and the button state is then recomputed from
        // the new slot.
        uriToBitmap(uri)

        changeReportBtnState()
    }

    /**
     * If openInputStream returns null or the data can't be decoded, the slot becomes null and the
     * report button turns off. If an exception is thrown, the slot keeps its previous value.
     */
    private fun uriToBitmap(uri: Uri) {
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
            inputImages[0] = bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Result callback from the permission launcher, which updates the state that init first set.
     */
    fun onCameraPermissionsResult(granted: Boolean) {
        hasCameraPermission.value = granted
    }

    fun checkPermissions(permissionLauncher: ActivityResultLauncher<Array<String>>) {
        val permissions =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(PermissionType.CameraAndGalleryPermissionAPI33) // API 33+
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> listOf(PermissionType.CameraAndGalleryPermissionAPI29) // API 29+
                else -> listOf(PermissionType.CameraAndGalleryPermission) // below API 29
            }
        // Launches the system request only when the permissions are not already granted, so a
        // granted state produces no dialog.
        viewModelScope.launch {
            if (!PermissionManager.hasPermission(permissions, context)) {
                PermissionManager.requestPermissions(permissionLauncher)
            }
        }
    }

    fun changeIqr(iqr: String) {
        inputIqr.value = iqr
        changeReportBtnState()
    }

    fun changeStoreName(name: String) {
        inputStoreName.value = name
        changeReportBtnState()
    }

    fun changeProductName(productName: String) {
        inputProductName.value = productName
        changeReportBtnState()
    }

    fun changeDate(date: String) {
        inputDate.value = date
        changeReportBtnState()
    }

    fun changeEmail(email: String) {
        inputEmail.value = email
        changeReportBtnState()
    }

    fun changeTermsState(checked: Boolean) {
        checkedTerms.value = checked
        changeReportBtnState()
    }

    /**
     * The button is enabled only when all five text fields hold a non-whitespace character, a
     * photo is present and the terms are checked. For example, an email of "  " is blank and keeps
     * it disabled.
     */
    private fun changeReportBtnState() {
        val btnState =
            !inputIqr.value.isBlank() &&
                !inputStoreName.value.isBlank() &&
                !inputProductName.value.isBlank() &&
                !inputDate.value.isBlank() &&
                !inputEmail.value.isBlank() &&
                inputImages.any { it != null } &&
                checkedTerms.value
        enabledReportBtn.value = btnState
    }
}
