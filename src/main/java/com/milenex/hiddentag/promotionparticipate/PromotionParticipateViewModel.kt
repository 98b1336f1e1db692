/*
 * Holds the state of a promotion sign-up form as Compose MutableState fields and ties it to
 * locally stored push notifications. Every input or consent change writes its field and then
 * recomputes enableParticipateBtn. loadPromotionDetail reads the notification for an id, sets
 * isEnded from its end date, and asks the promotion repository whether the user already took part,
 * which also stores pushTokenInfoNo. participatePromotion later copies that pushTokenInfoNo and
 * the form values into a ParticipatePromotion, so the request carries a token number only if the
 * participation check ran first.
 */
package com.milenex.hiddentag.promotionparticipate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.UserInfo
import com.milenex.data.request.ParticipatePromotion
import com.milenex.repository.local.PushNotificationRepository
import com.milenex.repository.network.promotion.PromotionRepository
import com.milenex.utils.DateUtils
import com.milenex.utils.HTLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class PromotionParticipateViewModel(
    private val pushNotificationRepository: PushNotificationRepository,
    private val promotionRepository: PromotionRepository,
) : ViewModel() {

    /**
     * Written only by checkParticipationState. It stays null when no entity is returned or the
     * lookup throws, and is then sent as null in the request.
     */
    var pushTokenInfoNo : Int? = null

    var inputName: MutableState<String> = mutableStateOf("")
    var inputPhone: MutableState<String> = mutableStateOf("")
    var inputBirthday: MutableState<String> = mutableStateOf("")
    var inputAddress: MutableState<String> = mutableStateOf("")

    var checkedPersonalInfo: MutableState<Boolean> = mutableStateOf(false)
    var checkedThirdParty: MutableState<Boolean> = mutableStateOf(false)

    var enableParticipateBtn: MutableState<Boolean> = mutableStateOf(false)

    var promotionResultData = mutableStateOf<ParticipatePromotion?>(null)
    var promotionParticipation: MutableState<Boolean> = mutableStateOf(false)

    var isEnded: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 프로모션 참여
     * */
    fun participatePromotion(notificationId: Long, gpsData: String) {
        // collectLatest rebuilds the request from the current form values on every non-null
        // emission for this notification. A missing promotionId becomes 0.
        viewModelScope.launch {
            val masterNo = UserInfo.longUserMasterNo?.toString()
            pushNotificationRepository.fetchPushNotificationById(notificationId)
                .filterNotNull()
                .collectLatest { pushNotificationEntity ->

                    val promotionData = ParticipatePromotion(
                        promotionInfoNo = pushNotificationEntity.promotionId?.toInt() ?: 0,
                        pushTokenInfoNo = pushTokenInfoNo,
                        userMasterNo = masterNo,
                        userName = inputName.value,
                        userGender = "",
                        userBirthYear = inputBirthday.value,
                        userZipCode = "",
                        userAddress = inputAddress.value,
                        userContact = inputPhone.value,
                        gpsData = gpsData
                    )
                    // The request is only exposed through this state for observers; this method
                    // makes no network call itself.
                    promotionResultData.value = promotionData
                }
        }
    }

    fun loadPromotionDetail(id: Long) {
        viewModelScope.launch {
            pushNotificationRepository.fetchPushNotificationById(id)
                .catch {
                    HTLogger.error("${it.stackTraceToString()}")
                }
                .filterNotNull()
                .collect { pushData ->
                    pushData.endDate?.let {
                        // Only runs when endDate is present; otherwise isEnded keeps its earlier
                        // value, which starts as false.
                        isEnded.value = DateUtils.isDatePassed(it)
                        HTLogger.info("프로모션 종료되었는지? ${isEnded.value}")
                    }
                    pushData.promotionId?.toInt()?.let {
                        // The repository lookup and its log run on the IO dispatcher, so
                        // promotionParticipation and pushTokenInfoNo are written from there.
                        withContext(Dispatchers.IO) {
                            checkParticipationState(it)
                            HTLogger.info("이미 참여한 프로모션인지? ${promotionParticipation.value}")
                        }
                    }
                }
        }
    }

    /**
     * Any exception from the lookup is logged as not participated and changes nothing. A null
     * entity also leaves both values untouched.
     */
    suspend fun checkParticipationState(id: Int) {
        val masterNo = UserInfo.longUserMasterNo?.toString()
        try {
            val promotionEntity = promotionRepository.getInnerPromotionParticipationState(id)

            promotionEntity?.let {entity ->
                pushTokenInfoNo = entity.pushTokenInfoNo
                promotionParticipation.value = entity.isParted
            }
        } catch (e: Exception) {
            HTLogger.error("참여하지 않은 프로모션 입니다.")
        }
    }

    /**
     * 인앱 메세지 상태 업데이트
     * */
    suspend fun updateReadState(id: Long) {
        pushNotificationRepository.let { repository ->
            repository.updateReadState(id)
        }
    }

    /**
     * Stays suspended for as long as the notification flow keeps emitting. Each non-null emission
     * with a historyNo sends one server read update that uses historyNo as the id. A null
     * historyNo skips the update.
     */
    suspend fun updateNotificationReadState(id: Long) {
        pushNotificationRepository.fetchPushNotificationById(id)
            .catch {cause ->
                HTLogger.error("Push 알림 가져오는 중 오류 발생 : ${cause.stackTraceToString()}")
            }
            .filterNotNull()
            .collectLatest { data ->
                data.historyNo?.toInt()?.let { serverId ->
                    val result = promotionRepository.updateNotificationReadState(serverId)
                    if (result) {
                        HTLogger.info("읽음 상태 업데이트 성공")
                    } else {
                        HTLogger.error("읽음 상태 업데이트 실패")
                    }
                }
            }
    }


    // 이름 변경
    fun changeInputName(name: String) {
        inputName.value = name
        updateParticipateButtonState()
    }
    // 전화번호 변경
    fun changeInputPhone(phone: String) {
        inputPhone.value = phone
        updateParticipateButtonState()
    }
    // 생년월일 변경
    fun changeInputBirthday(birthday: String) {
        inputBirthday.value = birthday
        updateParticipateButtonState()
    }
    // 주소 변경
    fun changeInputAddress(address: String) {
        inputAddress.value = address
        updateParticipateButtonState()
    }
    // 개인정보 활용 동의
    fun changePersonalInfo() {
        // This is a toggle rather than a set, so two calls restore the original value.
        checkedPersonalInfo.value = !checkedPersonalInfo.value
        updateParticipateButtonState()
    }
    // 개인정보 3자 제공 동의
    fun changeThirdParty() {
        checkedThirdParty.value = !checkedThirdParty.value
        updateParticipateButtonState()
    }

    // viewmodel 이 clear 될 때 내부 변수들 clear
    fun clearInputData() {
        // 입력값 초기화
        inputName.value = ""
        // isEnded, promotionParticipation and pushTokenInfoNo are not reset here, so they keep the
        // values from the last load.
        inputAddress.value = ""
        inputPhone.value = ""
        inputBirthday.value = ""
        checkedPersonalInfo.value = false
        checkedThirdParty.value = false
        promotionResultData.value = null
        enableParticipateBtn.value = false
    }

    /**
     * 이름, 전화번호, 생년월일, 주소 값이 전부 입력 됬고,
     * 개인정보 활용/3자 제공 동의 체크가 된 상태인지 체크하여
     * 프로모션 참여하기 버튼 활성화 여부 값을 업데이트.
     * */
    fun updateParticipateButtonState() {
        // Inputs are trimmed, so whitespace counts as empty. For example, name "Kim" with phone "
        // " gives false even when both boxes are checked.
        enableParticipateBtn.value = (inputName.value.trim().isNotEmpty() &&
                inputPhone.value.trim().isNotEmpty() &&
                inputBirthday.value.trim().isNotEmpty() &&
                inputAddress.value.trim().isNotEmpty() &&
                checkedPersonalInfo.value &&
                checkedThirdParty.value)
    }

    override fun onCleared() {
        super.onCleared()
        // Resets only the fields that clearInputData covers.
        clearInputData()
    }
}
