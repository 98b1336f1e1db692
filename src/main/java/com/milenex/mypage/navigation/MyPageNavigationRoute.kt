/*
 * Sealed base class extended by MyPageNavigateMainRoute and its Main object.
 */
package com.milenex.mypage.navigation

sealed class MyPageNavigationRoute
