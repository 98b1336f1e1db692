package com.milenex.hiddentagcop.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.ChatListType
import com.milenex.data.CommunityType
import com.milenex.data.LoginType
import com.milenex.magazine.MagazineRoute
import com.milenex.preferredcategory.PreferredCategoryRoute
import com.milenex.promotion.PromotionRoute
import com.milenex.whole.navigation.navigateToChatDetail
import com.milenex.whole.navigation.navigateToChatList
import com.milenex.whole.navigation.navigateToCommunityWrite
import com.milenex.whole.navigation.navigateToFakeReport
import com.milenex.whole.navigation.navigateToPromotionDetailWebView
import com.milenex.whole.navigation.navigateToPromotionLanding

/**
 * All of these helpers act on rootNavController, so navigateUp pops the root back stack rather
 * than any nested graph.
 */
fun navigateUpPreferredCategoryHost(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

@Composable
fun PreferredCategoryDestination(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
    scope: AnimatedContentScope,
    it: NavBackStackEntry,
) {
    val isVisible by model.isBottomBarVisible.collectAsStateWithLifecycle()
    // This is keyed on isVisible, so the effect restarts every time the bottom bar visibility flag
    // changes, not just once on entry.
    LaunchedEffect(isVisible) {
        bottomBarVisibilityEffect(model)
    }
    PreferredCategoryRoute(
        model,
        bottomBarPadding = values,
        golDanZoneUrl = "https://www.service-host.example:8030/community/preferredCategory",
        navigateUp = { navigateUpPreferredCategory(navigator) },
    )
}
fun navigateUpPreferredCategory(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}
fun navigateToMyPageFromHome(navigator: MainNavigator) {
    navigateToMyPage(navigator.rootNavController)
}

fun navigateToLoginFromHome(navigator: MainNavigator) {
    navigateToLogin(navigator.rootNavController)
}

/**
 * id is forwarded as loginId along with its loginType, so both must describe the same login.
 */
fun navigateToSignUpFromHome(navigator: MainNavigator, loginType: LoginType, id: String) {
    navigateToSignUp(
        navController = navigator.rootNavController,
        loginType = loginType,
        loginId = id
    )
}

fun homeNoOpFirst() {}

fun homeNoOpSecond() {}

fun homeNoOpThird() {}

fun navigateUpFromHome(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

fun navigateToChatDetailFromList(navigator: MainNavigator, chatListType: ChatListType) {
    navigateToChatDetail(
        navController = navigator.rootNavController,
        chatId = "",
        chatListType = chatListType
    )
}

fun navigateUpFromChatList(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

/**
 * Positional order matters: first becomes imageCount and second becomes videoCount, so swapping
 * the arguments at a call site swaps the two counts.
 */
fun navigateToCommunityWriteFromCommunity(
    navigator: MainNavigator,
    first: Int,
    second: Int,
    communityType: CommunityType,
) {
    navigateToCommunityWrite(
        navController = navigator.rootNavController,
        communityType = communityType,
        imageCount = first,
        videoCount = second
    )
}

fun navigateToMyPageFromCommunity(navigator: MainNavigator) {
    navigateToMyPage(navigator.rootNavController)
}

fun navigateToLoginFromCommunity(navigator: MainNavigator) {
    navigateToLogin(navigator.rootNavController)
}

fun navigateToSignUpFromCommunity(
    navigator: MainNavigator,
    loginType: LoginType,
    id: String,
) {
    navigateToSignUp(
        navController = navigator.rootNavController,
        loginType = loginType,
        loginId = id
    )
}

/**
 * The chat list opened from community is always the PERSONAL list.
 */
fun navigateToChatListFromCommunity(navigator: MainNavigator) {
    navigateToChatList(
        navController = navigator.rootNavController,
        chatListType = ChatListType.PERSONAL
    )
}

/**
 * FAKE_CASES is the only type routed to the fake report screen. Every other type opens the write
 * screen with zero image and video counts.
 */
fun navigateByCommunityType(navigator: MainNavigator, communityType: CommunityType) {
    when (communityType) {
        CommunityType.FAKE_CASES -> {
            navigateToFakeReport(navigator.rootNavController)
        }

        else -> {
            navigateToCommunityWrite(
                navController = navigator.rootNavController,
                communityType = communityType,
                imageCount = 0,
                videoCount = 0,
            )
        }
    }
}

/**
 * The detail screen gets a null chatListType when opened from community, unlike
 * navigateToChatDetailWithPersonal, which passes PERSONAL.
 */
fun navigateToChatDetailFromCommunity(navigator: MainNavigator, chatId: String) {
    navigateToChatDetail(
        navController = navigator.rootNavController,
        chatId = chatId,
        chatListType = null
    )
}

fun navigateUpFromCommunity(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

// Writes the incremented value, then writes the previous value back.
fun bumpAndRestoreCounter(state: MutableIntState) {
    val counter = state.intValue
    state.intValue = counter + 1
    state.intValue = counter
}

fun navigateUpFromCounter(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

fun navigateUpFromDetail(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

fun navigateToMyPageFromDetail(navigator: MainNavigator) {
    navigateToMyPage(navigator.rootNavController)
}

fun navigateToLoginFromDetail(navigator: MainNavigator) {
    navigateToLogin(navigator.rootNavController)
}

fun navigateToSignUpFromDetail(
    navigator: MainNavigator,
    loginType: LoginType,
    id: String,
) {
    navigateToSignUp(
        navController = navigator.rootNavController,
        loginType = loginType,
        loginId = id
    )
}

fun navigateToChatDetailWithPersonal(navigator: MainNavigator, id: String) {
    navigateToChatDetail(
        navController = navigator.rootNavController,
        chatId = id,
        chatListType = ChatListType.PERSONAL
    )
}

fun navigateUpFromDetailChat(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

@Composable
fun MagazineDestination(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
    scope: AnimatedContentScope,
    it: NavBackStackEntry,
) {
    // Keyed on Unit, this runs once each time the destination enters composition and does not
    // react to later visibility changes.
    LaunchedEffect(Unit) { bottomBarEffectForMagazine(model) }
    MagazineRoute(
        bottomBarPadding = values,
        golDanZoneUrl = "https://www.service-host.example:8030/magazine/magazines",
        navigateToMyPage = { navigateToMyPageFromMagazine(navigator) },
        navigateUp = { navigateUpFromMagazine(navigator) }
    )
}

fun navigateToMyPageFromMagazine(navigator: MainNavigator) {
    navigateToMyPage(navigator.rootNavController)
}

fun navigateUpFromMagazine(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

@Composable
fun PromotionDestination(
    model: BottomBarVisibityViewModel,
    values: PaddingValues,
    navigator: MainNavigator,
    scope: AnimatedContentScope,
    it: NavBackStackEntry,
) {
    val isVisible by model.isBottomBarVisible.collectAsStateWithLifecycle()
    // Like the preferred category screen, this reruns on each change of isVisible.
    LaunchedEffect(isVisible) {
        bottomBarEffectForPromotion(model)
    }

    PromotionRoute(
        bottomBarPadding = values,
        navigateToWebViewScreen = { url, title, isDanzone ->
            navigateToPromotionDetail(navigator, url, title, isDanzone)
        },
        onClickLike = { bannerId, storeId, address, birthday, contact, gender, nickName, gpsData ->
            navigateToPromotionLandingFrom(
                navigator,
                bannerId,
                storeId,
                address,
                birthday,
                contact,
                gender,
                nickName,
                gpsData
            )
        },
        navigateUp = { navigateUpFromPromotion(navigator) }
    )
}

fun navigateToPromotionDetail(
    navigator: MainNavigator,
    url: String,
    promotionDetail: String,
    flag: Boolean,
) {
    navigateToPromotionDetailWebView(
        navController = navigator.rootNavController,
        url = url,
        promotionDetailStr = promotionDetail,
        isGolZone = flag
    )
}

/**
 * The arguments map as follows: i to bannerId, integer to storeId, and s to gender. Only storeId
 * and gender may be null. code is always passed as null from here.
 */
fun navigateToPromotionLandingFrom(
    navigator: MainNavigator,
    i: Int,
    integer: Int?,
    address: String,
    birthday: String,
    contact: String,
    s: String?,
    name: String,
    gpsData: String,
) {
    navigateToPromotionLanding(
        navController = navigator.rootNavController,
        bannerId = i,
        storeId = integer,
        address = address,
        birthday = birthday,
        contact = contact,
        gender = s,
        nickName = name,
        requestGpsData = gpsData,
        code = null
    )
}

fun navigateUpFromPromotion(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

fun navigateToLoginFromPromotion(navigator: MainNavigator) {
    navigateToLogin(navigator.rootNavController)
}

fun navigateToSignUpFromPromotion(
    navigator: MainNavigator,
    loginType: LoginType,
    id: String,
) {
    navigateToSignUp(
        navController = navigator.rootNavController,
        loginType = loginType,
        loginId = id
    )
}

fun navigateUpFromPromotionSignUp(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

fun navigateToMyPageFromSection265(navigator: MainNavigator) {
    navigateToMyPage(navigator.rootNavController)
}

fun navigateToLoginFromSection265(navigator: MainNavigator) {
    navigateToLogin(navigator.rootNavController)
}

fun navigateToSignUpFromSection265(
    navigator: MainNavigator,
    loginType: LoginType,
    id: String,
) {
    navigateToSignUp(
        navController = navigator.rootNavController,
        loginType = loginType,
        loginId = id
    )
}

fun navigateUpFromSection265(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

fun navigateUpFromSection277(navigator: MainNavigator) {
    navigator.rootNavController.navigateUp()
}

fun navigateToLoginFromSection277(navigator: MainNavigator) {
    navigateToLogin(navigator.rootNavController)
}

fun navigateToSignUpFromSection277(
    navigator: MainNavigator,
    loginType: LoginType,
    id: String,
) {
    navigateToSignUp(
        navController = navigator.rootNavController,
        loginType = loginType,
        loginId = id
    )
}
