package com.milenex.mypage.navigation

import kotlinx.serialization.Serializable

/**
 * Nests the serializable Main object, itself a direct MyPageNavigationRoute for the main page.
 */
sealed class MyPageNavigateMainRoute :  MyPageNavigationRoute() {
    //    ❶ 메인 페이지 이동
    @Serializable
    data object Main :  MyPageNavigationRoute()
}
