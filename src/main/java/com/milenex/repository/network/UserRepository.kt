/*
 * Declares user account operations: profile loading, password reset, token refresh, FCM token
 * saving, badges, profile updates, deletion and device registration. Some methods take the user
 * master number as String and others as Long, so callers must convert to match each signature.
 */
package com.milenex.repository.network

import com.milenex.data.BadgeModel
import com.milenex.data.CreateAppUserDeviceData
import com.milenex.data.FcmTokenData
import com.milenex.data.FindPasswordEntity
import com.milenex.data.FullUserInfoEntity
import com.milenex.data.UpdateUserInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MultipartBody

interface UserRepository {
    /**
     * Read-only StateFlow whose value may be null.
     */
    val userInfo: StateFlow<FullUserInfoEntity?>

    /**
     * Returns Unit, so any loaded profile can reach callers only through other members such as
     * userInfo.
     */
    suspend fun fetchUserFullInfo(userMasterNo: String)

    suspend fun sendEmailCode(email: String): FindPasswordEntity

    suspend fun updatePassword(id: String, password: String): Boolean

    /**
     * Returns a String rather than a Boolean, unlike most other calls here.
     */
    suspend fun refreshUserToken(userMasterNo: String, accessToken: String): String

    suspend fun saveFcmToken(fcmTokenData: FcmTokenData, isPromotion: Boolean): Boolean

    /**
     * Cold Flow of badges, unlike the suspend one-shot calls around it.
     */
    fun fetchAllUserBadge(userMasterNo: String): Flow<List<BadgeModel>>

    suspend fun updateUserInfo(
        newUserInfo: UpdateUserInfoModel,
        changeImagePart: MultipartBody.Part?
    ): Boolean

    suspend fun updateUserBadge(userMasterNo: Long, badgeNo: Int): Boolean

    suspend fun deleteUserInfo(userMasterNo: Long, type: Long): Boolean

    /**
     * Nullable result, so callers must handle a missing device record.
     */
    suspend fun createAppUserDevice(): CreateAppUserDeviceData?

    fun removeCachedUserFullInfo()
}
