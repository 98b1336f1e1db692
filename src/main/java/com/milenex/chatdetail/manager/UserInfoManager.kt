/*
 * Keeps the current user's profile in memory as a UserInfo, which only setUserInfo fills from a
 * UserInfoEntity and getUserInfo returns. Until setUserInfo gets a non-null entity, getUserInfo
 * returns null, so callers should check isUserInfoAvailable first.
 */
package com.milenex.chatdetail.manager

import com.milenex.data.UserInfoEntity
import com.milenex.repository.network.UserRepository
import javax.inject.Inject

class UserInfoManager @Inject constructor(
  private val userRepository: UserRepository
) {
  private var userInfo      : UserInfo?              = null

  init { loadUserInfoFromPrefs() }

  companion object {
    private const val PREF_NAME       = "EventScanResModelPrefs"
    private const val USER_INFO_KEY   = "UserInfoData"
  }

  fun getUserInfo(): UserInfo? {
    return userInfo
  }

  /**
   * A null argument keeps the earlier value, and numeric fields are stored as text, so usePoint
   * 1500 becomes "1500".
   */
  fun setUserInfo(res: UserInfoEntity?) {
    res?.let { userInfo ->
      val info                    = UserInfo()
      info.no                     = userInfo.no.toString()
      info.user_nickname          = userInfo.userNickname
      info.user_img               = userInfo.userImg
      info.user_gender            = userInfo.userGender
      info.user_birthyear         = userInfo.userBirthyear ?: ""
      info.user_country           = userInfo.userCountry
      info.use_point              = userInfo.usePoint.toString()
      info.total_point            = userInfo.totalPoint.toString()
      info.scheduled_point        = userInfo.scheduledPoint.toString()
      this.userInfo               = info
    }
  }

  fun isUserInfoAvailable(): Boolean {
    return userInfo != null
  }

  // Currently loads nothing; user info is only set through setUserInfo.
  private fun loadUserInfoFromPrefs() {}

}
