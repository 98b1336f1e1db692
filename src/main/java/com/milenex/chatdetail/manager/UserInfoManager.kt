package com.milenex.chatdetail.manager

import com.milenex.repository.network.UserRepository
import javax.inject.Inject

class UserInfoManager @Inject constructor(
  private val userRepository: UserRepository
) {
  /**
   * Stays null until setUserInfo receives a non-null value.
   */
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
   * A null argument keeps any earlier info rather than clearing it. Missing gender, birth year or
   * country become empty strings, and the number and point values are stored as text.
   */
  fun setUserInfo(res: appUserInfo?) {
    res?.let { userInfo ->
      val info                    = UserInfo()
      info.no                     = userInfo.no.toString()
      info.user_nickname          = userInfo.user_nickname
      info.user_img               = userInfo.user_img
      info.user_gender            = userInfo.user_gender ?: ""
      info.user_birthyear         = userInfo.user_birthyear ?: ""
      info.user_country           = userInfo.user_country ?: ""
      info.use_point              = userInfo.use_point.toString()
      info.total_point            = userInfo.total_point.toString()
      info.scheduled_point        = userInfo.scheduled_point.toString()
      this.userInfo               = info
    }
  }

  fun isUserInfoAvailable(): Boolean {
    return userInfo != null
  }

  // Currently loads nothing; user info is only set through setUserInfo.
  private fun loadUserInfoFromPrefs() {}

}
