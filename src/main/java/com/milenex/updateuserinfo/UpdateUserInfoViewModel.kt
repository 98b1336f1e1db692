/*
 * Holds the state behind an edit-profile screen as Compose state and flows, and sends the edited
 * profile to the user repository. On creation it copies the current app user into the editable
 * fields, loads the country list from the sign-up repository and records whether camera and
 * gallery permissions are held. The UI edits fields through the change methods, runs a nickname
 * check that sets the check flag and the dialog flag, and calls updateUserInfo with an optional
 * image part. After a successful update it refreshes the full user info and the web view's
 * country. Failures reach the screen as string resource ids on errorFlow.
 */
package com.milenex.updateuserinfo

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.Country
import com.milenex.data.SystemCommonData
import com.milenex.data.UpdateUserInfoModel
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.permission.PermissionManager
import com.milenex.permission.PermissionType
import com.milenex.repository.network.UserRepository
import com.milenex.repository.network.signup.SignUpRepository
import com.milenex.repository.network.signup.model.SignUpVerificationRequest
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.webview.HTWebViewManager
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * Needs a Context for preferences, permission checks and the web view manager, plus the two
 * repositories for network calls.
 */
class UpdateUserInfoViewModel(
    private val context : Context,
    private val userRepository: UserRepository,
    private val signUpRepository: SignUpRepository
) : ViewModel() {

    /***********************
     *  STATE
     *
     ***********************/
    //original info
    private val initCountry = mutableStateListOf<Country>()

    //permisson check
    val hasCameraPermission: MutableState<Boolean> = mutableStateOf(false)

    //profile change  state
    val completeUpdate = mutableStateOf(false)
    val progressbar = mutableStateOf(false)

    /**
     * Null until a nickname check returns a result; it is then true, and
     * changeNickNameResultDialog sets it back to false.
     */
    val showResultNickNameDialog : MutableState<Boolean?> = mutableStateOf(null)
    /**
     * Starts true because the loaded nickname has not been edited yet; changeUserNickname sets it
     * to false.
     */
    val checkUserNickName : MutableState<Boolean> = mutableStateOf(true)
    //user info change
    val userImage : MutableState<String?> = mutableStateOf(null)
    val userNickname = mutableStateOf("")

    /**
     * Stays null after loadUserBasicInfo, which fills only the gender text, so updateUserInfo uses
     * the text until changeUserGender sets an index.
     */
    val userGenderIndex = mutableStateOf<Int?>(null)
    val userGender = mutableStateOf("")
    val userBirthday = mutableStateOf("")

    val userCountry = mutableStateOf<Country?>(null)
    val searchCountry = mutableStateOf("")
    private val _countryList: MutableStateFlow<List<Country>> = MutableStateFlow(emptyList())

    val countryList: StateFlow<List<Country>> = _countryList.asStateFlow()
    /***********************
     *  EVENT
     *
     ***********************/

    private val _errorFlow: MutableSharedFlow<Int> = MutableSharedFlow()
    /**
     * Each read wraps the same private flow, so every collector sees the same emissions.
     */
    val errorFlow: SharedFlow<Int>
        get() = _errorFlow.asSharedFlow()

    /***********************
     *  FUNCTI  ON
     *
     ***********************/

    init {
        loadUserBasicInfo()
        loadAllCountry()

        // Picks the permission set by SDK level: one set for 33 and up, another for 29 to 32, and
        // a third below 29.
        val permissionType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(PermissionType.CameraAndGalleryPermissionAPI33)
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf(PermissionType.CameraAndGalleryPermissionAPI29)
        } else {
            listOf(PermissionType.CameraAndGalleryPermission)
        }

        hasCameraPermission.value = PermissionManager.hasPermission(permissionType,context)
    }

    fun changeUserNickname(nickname : String){
        userNickname.value = nickname
        // Any edit clears the flag, so a check passed by an earlier nickname does not carry over
        // to the new text.
        checkUserNickName.value = false
    }

    fun checkUserNewNickName(){

        val param =SignUpVerificationRequest(
            userNickname.value,
            2,
            0
        )

        viewModelScope.launch {
            try{

                val result = signUpRepository.checkNickNameValidation(param)

                // The repository returns a nullable Boolean. False sets the flag and shows the
                // dialog. True shows the dialog but leaves the flag false. Null hides the dialog
                // and sends a network error.
                checkUserNickName.value = (result == false)
                showResultNickNameDialog.value = result != null

                if(result == null){
                    sendErrorFlow(R.string.error_check_network)
                }

            }catch (e : Exception){
                Log.d("SignUpInputVM(nickname)", e.stackTraceToString())
                sendErrorFlow(R.string.error_check_network)
            }
        }
    }

    fun updateUserInfo(imageMultipart: MultipartBody.Part?){
        viewModelScope.launch {
            //기존 사용자 정보
            val userInfo = UserInfo.appUserInfo?: return@launch
            // A missing user number falls back to 0, and the update is still sent with that value.
            val userNo = userInfo.no ?: 0L
            // Reads the saved language and uses the device language as the default, so the
            // non-null assertion holds unless the preference helper itself returns null.
            val language = HTSharedPreference.getSharedPreference(
                context,
                "setting_language",
                Locale.getDefault().language)!!
            val nickName = userNickname.value
            val birthDay = userBirthday.value
            // Prefers the picked index as text, so index 1 is sent as "1". Without a pick, the
            // stored gender string is sent unchanged.
            val gender = userGenderIndex.value?.toString() ?: userGender.value
            val countryCode = userCountry.value?.code ?: ""

            //현재 수정된 이미지가 없는 경우도 이미지를 변경한 것이므로 Update 호출
            val imageState  = if(!userImage.value.isNullOrBlank() || imageMultipart!=null){
                "N"
            }else{
                "Y"
            }

            val updateInfo = UpdateUserInfoModel(
                no = userNo,
                type = 2,
                lang = language,
                userNickname = nickName,
                userBirthyear = birthDay,
                userGender = gender,
                userCountry = countryCode,
                deleteProfileImgYn = imageState
            )

            try{
                progressbar.value = true
                val updateResult = userRepository.updateUserInfo(updateInfo, imageMultipart)

                // completeUpdate is set only after fetchUserFullInfo returns. If that fetch
                // throws, the catch clears the progress bar and sends an error instead.
                if(updateResult){
                    //회원 전체 정보 갱신
                    userRepository.fetchUserFullInfo(userNo.toString())
                    //성공적으로 변경되었을 때
                    completeUpdate.value = true
                    val webManger = HTWebViewManager.getInstance(context)
                    // This lookup falls back to "KR" when no country is set, while the update
                    // request above sent an empty code in that case.
                    val countryCode = userCountry.value?.code ?: "KR"
                    webManger.updateUserCountry(countryCode)
                    progressbar.value = false
                }else{
                    progressbar.value = false
                    sendErrorFlow(R.string.network_connect_check)
                }



            }catch (e : Exception){
                progressbar.value = false
                Log.d("UpdateUserInfoVM", e.stackTraceToString())
                sendErrorFlow(R.string.network_connect_check)
            }
        }
    }

    /***************
     *   Change State
     ****************/

    fun changeUserImage(){
        // Clears the shown image; combined with a null image part, the next update sends the "Y"
        // flag.
        userImage.value = null
    }

    fun changeUserGender(
        index : Int,
        gender : String
    ){
        userGenderIndex.value = index
        userGender.value = gender
    }

    fun changeUserBirthday(
        birthday : String
    ){
        userBirthday.value = birthday
    }

    fun changeUserCountry(country: Country){
        userCountry.value = country
    }

    /****************
     * Remove User INfo
     *******************/
    fun removeUserCountry(){
        userCountry.value = null
    }

    /****************
     *  UI
     *
     ****************/
    fun changeNickNameResultDialog(){
        showResultNickNameDialog.value = false
    }

    fun changeSearchCountry(
                            word : String
    ){
        searchCountry.value = word
        // An empty word puts back the full list. Otherwise names are matched case-insensitively,
        // so "ko" keeps a country named "Korea".
        _countryList.update {
            if(word.isEmpty()){
                initCountry
            }else{
                initCountry.filter {
                    it.name.contains(word,true)
                }
            }
        }
    }


    /******************
     * PERMISSION
     *
     *******************/

    fun onCameraPermissionsResult(granted : Boolean){
        hasCameraPermission.value = granted
        //허용되지 않음 -> 에러 전송
        if(!granted) sendErrorFlow(R.string.error_check_permission)
    }


    fun checkPermissions(
        permissionLauncher: ActivityResultLauncher<Array<String>>
    ){


        //check permission
        val permissionType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(PermissionType.CameraAndGalleryPermissionAPI33)
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf(PermissionType.CameraAndGalleryPermissionAPI29)
        } else {
            listOf(PermissionType.CameraAndGalleryPermission)
        }

        viewModelScope.launch {
            // Launches the request only when the permissions are missing; when they are already
            // held, nothing is launched and hasCameraPermission is not updated here.
            if(!PermissionManager.hasPermission(permissionType,context)){
                PermissionManager.requestPermissions(permissionLauncher)
            }
        }
    }

    /******************
     *  EVENT
     *
     *****************/
    private fun sendErrorFlow(msg : Int){
        // Emits from a new coroutine so callers need not suspend. The flow has no replay, so an
        // error sent while nothing is collecting is lost.
        viewModelScope.launch {
            _errorFlow.emit(msg)
        }
    }


    /******************
     * DATA BIND
     *
     *****************/

    fun loadUserBasicInfo(){
        // Does nothing when no app user is loaded. Missing text fields become empty strings rather
        // than null.
        UserInfo.appUserInfo?.let { userInfo ->
            userImage.value = userInfo.userImg
            userNickname.value = userInfo.userNickname ?: ""
            userGender.value = userInfo.userGender ?: ""
            userBirthday.value = userInfo.userBirthyear ?: ""
            // Only the country code is known here, so the name and image are left empty until the
            // user picks a country from the loaded list.
            userCountry.value = Country(userInfo.userCountry,"","")
        }
    }


    private fun loadAllCountry(){
        viewModelScope.launch {
            val systemLanguage = SystemCommonData.getSystemLanguage(context)

            signUpRepository
                .fetchAllCountry()
                .catch { e ->
                    Log.d("UpdateUserInfoVM(country)", e.stackTraceToString())
                }
                .map { countryList ->
                    countryList.map {
                        Country(
                            code =  it.countryCode,
                            name =  it.getNameByCountryCode(systemLanguage),
                            image =  it.countryImg
                        )
                    }
                }
                .collectLatest { countryList ->

                    //데이터 갱신
                    initCountry.clear()
                    // Keeps a full copy in initCountry for later searches, then publishes a
                    // separate list copy. A search word typed before the load finishes is not
                    // reapplied to the new data.
                    initCountry.addAll(countryList)


                    _countryList.update {
                        countryList.toList()
                    }
                }
        }
    }
}
