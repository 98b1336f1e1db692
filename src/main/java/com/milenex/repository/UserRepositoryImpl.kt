/*
 * Wraps the account API behind the user repository interface: each method builds a request, sends
 * it through the account service, and reads the wrapped response body only when its status code is
 * 200. Full user info goes into a private state flow exposed read-only, and is also copied into
 * shared preferences, a JSON snapshot and the UserInfo singleton, so these copies are set
 * together. removeCachedUserFullInfo clears all of them together. Depending on the method, failure
 * comes back as false, null, an empty string, or an exception carrying the network-error string
 * resource.
 */
package com.milenex.repository

import android.content.Context
import android.util.Log
import com.milenex.data.BadgeModel
import com.milenex.data.CreateAppUserDeviceData
import com.milenex.data.FcmTokenData
import com.milenex.data.FindPasswordEntity
import com.milenex.data.FullUserInfoEntity
import com.milenex.data.LoginType
import com.milenex.data.PromotionFcmTokenData
import com.milenex.data.SystemCommonData
import com.milenex.data.UpdateUserInfoModel
import com.milenex.data.UserInfo
import com.milenex.data.mapper.HTMapper
import com.milenex.data.request.RequestChangePasswordModel
import com.milenex.data.request.RequestCreateAppUserDevice
import com.milenex.data.request.RequestDeleteUserInfoModel
import com.milenex.data.request.RequestSendEmailModel
import com.milenex.data.request.RequestUpdateInfoModel
import com.milenex.data.request.RequestUpdateUserBadgeModel
import com.milenex.designsystem.R
import com.milenex.network.retrofit.response.HTApiResponse
import com.milenex.network.retrofit.service.AccountApi
import com.milenex.repository.network.UserRepository
import com.milenex.sharedpreference.HTSharedPreference
import com.skydoves.sandwich.getOrNull
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import okhttp3.MultipartBody

/**
 * The context is used for string resources, shared preferences and the device id.
 */
class UserRepositoryImpl(
    val context: Context,
    private val accountApi: AccountApi,
) : UserRepository {

    /**
     * Null until fetchUserFullInfo gets a 200 response with data, and null again after
     * removeCachedUserFullInfo.
     */
    private var _userInfo = MutableStateFlow<FullUserInfoEntity?>(null)
    override val userInfo = _userInfo.asStateFlow()

    /**
     * A non-numeric userMasterNo is sent as 0, so "abc" becomes 0L. The result is the refresh
     * token, or "" when the call fails or the field is missing, so callers must treat an empty
     * string as failure.
     */
    override suspend fun refreshUserToken(userMasterNo: String, accessToken: String): String {
        val response = accountApi.refreshUserToken(
            accessToken = accessToken,
            userMasterNo = userMasterNo.toLongOrNull() ?: 0L
        )

        return response.getOrNull()?.data?.refreshToken ?: ""
    }

    /**
     * A cold flow: nothing is requested until it is collected. It emits at most once, and emits
     * nothing at all when the status is not 200 or the data is null.
     */
    override fun fetchAllUserBadge(userMasterNo: String): Flow<List<BadgeModel>> = flow {
        val response = accountApi.fetchAllBadge(userMasterNo)
        // The selected badge is read from the UserInfo singleton at collection time. With no user
        // loaded it is 0, so only a badge whose id is 0 would be marked.
        val checkedBadgeNo = UserInfo.appUserInfo?.badgeNo ?: 0L

        if(response?.getOrNull()?.statusCode == 200) {
            val rawData = response.getOrNull()?.data

            if (rawData != null) {
                // When appUserBadgeList is null, list stays null and the flow emits an empty list.
                val list = rawData.appUserBadgeList?.map {
                    with(HTMapper) { it.toAppUserBadgeModel() }
                }

                // Mark the badge currently chosen by the user as selected
                val finalList = list?.map { badgeModel ->
                    if (checkedBadgeNo != null && badgeModel.badgeId == checkedBadgeNo) {
                        // For example, with checkedBadgeNo 3, only the badge with id 3 is copied
                        // with isSelected true, and every other badge is passed through unchanged.
                        badgeModel.copy(isSelected = true)
                    } else {
                        badgeModel
                    }
                }

                emit(finalList?.toList() ?: emptyList())
            }
        }
    }

    /**
     * A 200 response with null data changes nothing and does not throw. Any other outcome throws,
     * so callers must catch.
     */
    override suspend fun fetchUserFullInfo(userMasterNo: String) {
        val response = accountApi.fetchUserFullInfo(userMasterNo)

        if (response?.getOrNull()?.statusCode == 200) {
            response.getOrNull()?.data?.let { data ->
                _userInfo.update { data }

                HTSharedPreference.putSharedPreference(context, "user_country_code", data.appUserInfo?.userCountry)
                HTSharedPreference.putSharedPreference(context, "user_nickname", data.appUserInfo?.userNickname)
                // The image falls back to "" when absent, while country, nickname and points are
                // stored as they arrive, possibly null.
                HTSharedPreference.putSharedPreference(context, "user_image", data.appUserInfo?.userImg ?: "")
                HTSharedPreference.putSharedPreference(context, "user_total_point", data.appUserInfo?.totalPoint)

                // Encoded with the generated serializer, so the saved string can be read back with
                // the same FullUserInfoEntity.serializer().
                val strJson = Json.encodeToString(FullUserInfoEntity.serializer(), data)
                HTSharedPreference.saveUserInfo(context, strJson)

                UserInfo.setFullUserInfo(data)

            }
        } else {
            // A failed call or non-200 status is reported to the caller
            throw IllegalStateException(context.getString(R.string.error_check_network))
        }
    }

    override suspend fun updateUserBadge(userMasterNo: Long, badgeNo: Int): Boolean {
        val response = accountApi.updateUserBadge(
            body = RequestUpdateUserBadgeModel(
                userNo = userMasterNo,
                badgeNo = badgeNo
            )
        )
        // True only when the status is 200 and data is exactly true; a null data field counts as
        // false.
        return if(response?.getOrNull()?.statusCode == 200) {
            response.getOrNull()?.data == true
        } else false
    }

    override suspend fun updateUserInfo(
        newUserInfo: UpdateUserInfoModel,
        changeImagePart: MultipartBody.Part?
    ): Boolean {
        // Fields not carried by newUserInfo are taken from the current UserInfo.appUserInfo. With
        // no user loaded they default to type 0, deviceOs 1 and badge 0.
        val userInfo = UserInfo.appUserInfo
        val masterNo = newUserInfo.no
        val type = userInfo?.type?.toInt() ?: 0
        val deviceId = SystemCommonData.getDeviceId(context)
        val deviceOs = userInfo?.deviceOs?.toInt() ?: 1
        // Reads the "setting_language" preference and falls back to the device locale's language
        // code, such as "en". The cast throws if the stored value is not a String.
        val language: String = HTSharedPreference.getSharedPreference(context, "setting_language", Locale.getDefault().language) as String
        val nickname = newUserInfo.userNickname
        val birthYear = newUserInfo.userBirthyear
        val userGender = newUserInfo.userGender
        val userCountry = newUserInfo.userCountry
        // toInt keeps only the low 32 bits of the Long badge number.
        val checkedBadgeNo = userInfo?.badgeNo?.toInt() ?: 0
        // This request always sends "N" as deleteYn and an empty alarmCheck.
        val isAlarmAgreed = "N"
        val deleteProfileImgYn = newUserInfo.deleteProfileImgYn

        val response = accountApi.updateUserInfo(
            body = RequestUpdateInfoModel(
                no = masterNo,
                attPushYn = 0,
                appGubun = 2,
                type = type,
                deviceImei = deviceId,
                deviceOs = deviceOs,
                lang = language,
                userNickname = nickname,
                userBirthyear = birthYear,
                userGender = userGender,
                userCountry = userCountry,
                badgeNo = checkedBadgeNo,
                deleteYn = isAlarmAgreed,
                deleteProfileImgYn = deleteProfileImgYn,
                alarmCheck = ""
            ),
            userImagePath = changeImagePart
        )

        // A 200 response with null data yields false.
        return if(response?.getOrNull()?.statusCode == 200) {
            response.getOrNull()?.data ?: false
        } else false
    }

    /**
     * Order of clearing: logout preferences, the stored user JSON, the state flow, then the
     * UserInfo singleton. Collectors of userInfo receive null.
     */
    override fun removeCachedUserFullInfo() {
        HTSharedPreference.putLogoutSharedPreference(context)
        HTSharedPreference.clearUserInfo(context)
        _userInfo.update { null }
        UserInfo.clearFullUserInfo()
        UserInfo.clear(context)
    }

    /**
     * Any exception from the call or from handling the response is logged and turned into false.
     * The local cache is cleared whenever the status is 200, even if data is not true.
     */
    override suspend fun deleteUserInfo(userMasterNo: Long, type: Long): Boolean {
        return try {
            val response = accountApi.deleteUserInfo(
                body = RequestDeleteUserInfoModel(
                    no = userMasterNo,
                    appGubun = 2,
                    type = type
                ),
                server = "https://www.service.example:8030/api/app/auth/deleteAppUser"
            )
            try {
                if (response.getOrNull()?.statusCode == 200) {
                    removeCachedUserFullInfo()
                    response.getOrNull()?.data == true
                } else {
                    Log.d("UserRepo(delete)", response.getOrNull()?.statusCode.toString())
                    // This return exits the whole function directly instead of yielding a value
                    // from the try expression.
                    return false
                }
            } catch (error: Exception) {
                Log.d("UserRepo(delete)", error.stackTraceToString())
                false
            }
        } catch (exception: Exception) {
            Log.d("UserRepo(delete)", exception.stackTraceToString())
            false
        }
    }

    override suspend fun updatePassword(id: String, password: String): Boolean {
        val response = accountApi.updatePassword(
            body = RequestChangePasswordModel(
                id = id,
                password = password,
                appGubun = 2,
                type = LoginType.EMAIL.num
            )
        )

        // Only the email login type is sent, so this applies to email accounts alone.
        return response?.getOrNull()?.statusCode == 200 && response.getOrNull()?.data == true
    }

    override suspend fun sendEmailCode(
        email: String,
    ): FindPasswordEntity {
        val response = accountApi.getPasswordSendEmail(
            body = RequestSendEmailModel(
                email = email,
                appGubun = 2,
                type = LoginType.EMAIL.num
            )
        )

        // Both a non-200 status and a missing data object raise IllegalArgumentException with the
        // same network-error message.
        if(response?.getOrNull()?.statusCode != 200)
            throw IllegalArgumentException(context.getString(R.string.error_check_network))

        val resultObj = response.getOrNull()?.data
            ?: throw IllegalArgumentException(context.getString(R.string.error_check_network))

        return resultObj
    }

    override suspend fun createAppUserDevice(): CreateAppUserDeviceData? {
        val response = accountApi.createAppUserDevice(
            body = RequestCreateAppUserDevice(
                deviceImei = SystemCommonData.getDeviceId(context),
                deviceOs = 1,
                exeApp = 2
            )
        )

        // The status check already required getOrNull to be non-null, and a second call on the
        // same response gives the same result. The returned data itself may still be null.
        return if(response?.getOrNull()?.statusCode == 200) {
            response.getOrNull()!!.data
        } else null
    }

    override suspend fun saveFcmToken(
        fcmTokenData: FcmTokenData,
        isPromotion: Boolean
    ): Boolean {
        // isPromotion selects the endpoint. The promotion request keeps only userNo and pushToken
        // from fcmTokenData and drops its other fields.
        val response = if(!isPromotion) {
            accountApi.saveFcmToken(
                body = fcmTokenData
            )
        } else {
            accountApi.savePromotionFcmToken(
                body = PromotionFcmTokenData(
                    userNo = fcmTokenData.userNo,
                    pushToken = fcmTokenData.pushToken
                )
            )
        }
        // True only for a 200 status whose data is exactly true.
        return response?.getOrNull()?.statusCode == 200 && response.getOrNull()?.data == true
    }
}
