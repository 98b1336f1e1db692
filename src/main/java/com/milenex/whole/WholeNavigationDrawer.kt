/*
 * Builds the app's side drawer screen in two layers. WholeNavigationDrawer reads the global
 * user-info flow and wraps every navigation callback so that onAnyClick runs before the navigation
 * itself. It also works out the extra values that some destinations need, such as the world-map
 * arguments and the terms page to open for the chosen language. WholeDrawerScreen then draws the
 * drawer from a nullable user entity and those plain callbacks: a top bar with icons, a guest or
 * user card, a banner ad and the full menu. The only state it owns is a tutorial overlay that the
 * menu can open and that the overlay itself closes.
 */
package com.milenex.whole

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.ChatListType
import com.milenex.data.CommunityType
import com.milenex.data.CustomerCenterType
import com.milenex.data.ETCType
import com.milenex.data.EventType
import com.milenex.data.FullUserInfoEntity
import com.milenex.data.HiddentagSNSType
import com.milenex.data.HiddentagServiceType
import com.milenex.data.LoginType
import com.milenex.data.RankingType
import com.milenex.data.SystemCommonData
import com.milenex.data.TutorialType
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.hiddentag.admob.AdmobUnit
import com.milenex.hiddentag.admob.BannerAdmob
import com.milenex.locationmanager.GpsManager
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.whole.component.BottomAllMenu
import com.milenex.whole.component.GuestCard
import com.milenex.whole.component.UserInfoCard
import com.tutorial.tutorial.TutorialScreen
import java.util.Locale

/**
 * Route-level composable that connects the drawer UI to navigation. Every callback it passes down
 * calls onAnyClick first and then the matching outer callback, so onAnyClick fires exactly once
 * per tap. The one exception is onLanguageChange, which also calls
 * bottomBarVM.changeLanguage(true).
 */
@Composable
internal fun WholeNavigationDrawer(
    model: WholeViewModel = hiltViewModel(),
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    moveToSignup: (LoginType, String) -> Unit,
    moveToLogin: () -> Unit,
    moveToMyPage: () -> Unit,
    onClickBadge: () -> Unit,
    moveToWorldMap: (String, String, String, String, String) -> Unit,
    moveToNotificationList: () -> Unit,
    onClickMyLabel: () -> Unit,
    onClickFavoriteCategory:() -> Unit,
    onClickBookMark: () -> Unit,
    moveToChat: (ChatListType) -> Unit,
    moveToCommunityDetail: (CommunityType) -> Unit,
    moveToRankingList: (RankingType) -> Unit,
    moveToMagazine: () -> Unit,
    moveToEvent: (EventType) -> Unit,
    moveToPromotion: () -> Unit,
    moveToFakeReport: () -> Unit,
    moveToHiddenTagService: (HiddentagServiceType) -> Unit,
    moveToHiddenTagSNSType: (HiddentagSNSType) -> Unit,
    moveToCustomerCenter: (CustomerCenterType) -> Unit,
    moveToCommonWebView: (String) -> Unit,
    moveToETC: (ETCType) -> Unit,
    moveToSetting: () -> Unit,
    isVisible: Boolean = false,
    onAnyClick: () -> Unit = {},
) {
    // Subscribes to UserInfo.fullUserInfo, so the drawer recomposes whenever that flow emits. A
    // null value makes WholeDrawerScreen show the guest card instead of the user card.
    val userInfo = UserInfo.fullUserInfo.collectAsState()
    // Runs on every recomposition of this composable, so it logs the current user value each time
    // the flow changes.
    Log.d("WholeViewModel", "✅ 로그인 상태 플래그: ${userInfo.value}")

    // Captured during composition and used later inside the click lambdas, which read preferences,
    // the device id and the GPS position only at the moment of the tap.
    val context = LocalContext.current
    // Signup always starts with LoginType.EMAIL and an empty string. The world-map callback
    // collects five strings at tap time: the system language, the device id, the latitude, the
    // longitude and a user number. The user number is the master number when the login_flag
    // preference is true, and otherwise the plain user number. Latitude and longitude come from
    // the GpsManager instance and are passed on through toString.
    WholeDrawerScreen(
        values = padding,
        userInfo.value,
        moveToSignup = {
            onAnyClick()
            moveToSignup(LoginType.EMAIL, "")
                       },
        moveToLogin = {
            onAnyClick()
            moveToLogin()
                      },
        moveToMyPage = {
            onAnyClick()
            moveToMyPage()
                       },
        moveToWorldMap = {
            onAnyClick()

            val locale = SystemCommonData.getSystemLanguage(context)
            val os = SystemCommonData.getDeviceId(context)

            val isLogin = HTSharedPreference.getSharedPreference(context, "login_flag", false)!!
            val user =
                if (isLogin) HTSharedPreference.getUserMasterNo(context)
                else HTSharedPreference.getUserNo(context)

            val latitude = GpsManager.getInstance(context).latitude
            val longitude = GpsManager.getInstance(context).longitude

            moveToWorldMap(locale, os, latitude.toString(), longitude.toString(), user.toString())
        },
        moveToNotificationList = {
            onAnyClick()
            moveToNotificationList()
        },
        onClickMyLabel = {
            onAnyClick()
                 onClickMyLabel()
                        },
        onClickBadge = { onAnyClick(); onClickBadge() },
        onClickFavoriteCategory = { onAnyClick()
                                  onClickFavoriteCategory()
        },
        onClickBookMark = { onAnyClick(); onClickBookMark() },
        moveToChat = { onAnyClick(); moveToChat(it) },

        moveToCommunityDetail = { onAnyClick(); moveToCommunityDetail(it) },
        moveToRankingList = { onAnyClick(); moveToRankingList(it) },
        moveToMagazine = { onAnyClick(); moveToMagazine() },
        moveToEvent = { onAnyClick(); moveToEvent(it) },
        moveToPromotion = { onAnyClick(); moveToPromotion() },
        moveToFakeReport = {
            onAnyClick()
            moveToFakeReport()
                            },
        moveToHiddenTagService = { onAnyClick();
            moveToHiddenTagService(it) },
        moveToHiddenTagSNSType = { onAnyClick(); moveToHiddenTagSNSType(it) },
        moveToCustomerCenter = {
            onAnyClick()
            when (it) {
                // Terms open in-app only for Korean; other languages get a localized web page
                CustomerCenterType.CHECK_TERMS_AND_CONDITIONS -> {
                    // Reads the setting_language preference and falls back to the device locale's
                    // language code when it is absent. For example, an English-locale device with
                    // no saved setting gives "en".
                    var xx = HTSharedPreference.getSharedPreference(context, "setting_language", Locale.getDefault().language)
                    // Selects where the terms open. "ko" stays in-app, "zh" or "cn" opens the
                    // Chinese web page, and any other code, for example "en" or "ja", opens the
                    // English web page.
                    when(xx){
                        "ko" -> {
                            // For Korean, the original CHECK_TERMS_AND_CONDITIONS value goes to
                            // the customer-center route unchanged, exactly like every other
                            // CustomerCenterType.
                            moveToCustomerCenter(it)
                        }
                        "zh","cn" ->{
                            // Both "zh" and "cn" land here, so either code stored in the
                            // preference gives the same page.
                            moveToCommonWebView("https://www.service.example/terms_cn.jsp")
                        }else ->{
                        // Fallback for every language code other than the three matched above,
                        // including an empty string.
                        moveToCommonWebView("https://www.service.example/terms_en.jsp")
                    }
                    }
                }
                else -> moveToCustomerCenter(it)
            }
        },
        moveToETC = { onAnyClick(); moveToETC(it) },
        moveToSetting = {
            onAnyClick()
            moveToSetting()
                        },
        onLanguageChange = {
            onAnyClick()
            bottomBarVM.changeLanguage(true) },
        onAnyClick = onAnyClick
    )

}




/**
 * Presentation layer that knows nothing about view models or preferences, apart from the login
 * check on the promotion item. It decides between the guest card and the user card only by whether
 * entity is null.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun WholeDrawerScreen(
    values: PaddingValues,
    entity: FullUserInfoEntity?,
    moveToSignup: () -> Unit,
    moveToLogin: () -> Unit,
    moveToMyPage: () -> Unit,
    moveToWorldMap: () -> Unit,

    onClickMyLabel: () -> Unit,
    onClickBadge: () -> Unit,
    moveToFakeReport: () -> Unit,
    onClickFavoriteCategory: () -> Unit,
    onClickBookMark: () -> Unit,
    moveToChat: (ChatListType) -> Unit,
    moveToCommunityDetail: (CommunityType) -> Unit,
    moveToRankingList: (RankingType) -> Unit,
    moveToMagazine: () -> Unit,
    moveToEvent: (EventType) -> Unit,
    moveToPromotion: () -> Unit,
    moveToHiddenTagService: (HiddentagServiceType) -> Unit,
    moveToHiddenTagSNSType: (HiddentagSNSType) -> Unit,
    moveToCustomerCenter: (CustomerCenterType) -> Unit,
    moveToETC: (ETCType) -> Unit,
    moveToSetting: () -> Unit,
    moveToNotificationList: () -> Unit,
    onLanguageChange: () -> Unit,
    onAnyClick:() -> Unit = {}
) {
    // Used only by the promotion guard, which reads the login state when the item is tapped rather
    // than during composition.
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    val isLoading = remember { mutableStateOf(false) }

    // showTutorial and tutorialType are remembered across recompositions. The menu's
    // moveToTutorial sets the type first and then raises the flag, so the overlay always reads the
    // newly chosen type. APP_GUIDE is only the starting value before any tutorial has been picked.
    val showTutorial = remember { mutableStateOf(false) }
    val tutorialType = remember { mutableStateOf(TutorialType.APP_GUIDE) }

    // With skipPartiallyExpanded set to true, the sheet passed to TutorialScreen moves between
    // hidden and fully expanded without a half-open stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Drives the centered indicator, which is drawn only while the tutorial overlay is not
    // showing.
    val showIndicator = remember { mutableStateOf(false) }

    // fillMaxWidth(0.9f) makes the drawer take 90% of the available width. For example, a
    // 400dp-wide container gives a 360dp drawer.
    Scaffold(
        modifier = Modifier.fillMaxWidth(0.9f),
        topBar = {
            HTTopAppBar(
                visible = false,
                showBackButton = false,
                backgroundColor = hiddenTagMainBlue,
                startContent = {
                    Icon(
                        painterResource(R.drawable.map),
                        contentDescription = stringResource(R.string.whole_desc_map_icon),
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(onClick = { moveToWorldMap() }),
                        tint = hiddenTagMainBlue
                    )
                },
                endContent = {
                    Row(
                        modifier = Modifier
                            .padding(end = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Globe icon. Together with the notification and settings icons it uses
                        // noInteractionClickable, while the map icon on the start side uses a
                        // plain clickable.
                        Image(
                            painter = painterResource(R.drawable.globe),
                            contentDescription = "Icon 3",
                            modifier = Modifier
                                .size(24.dp)
                                .noInteractionClickable {
                                    // Upstream this runs onAnyClick and then
                                    // bottomBarVM.changeLanguage(true). It does not navigate
                                    // anywhere.
                                    onLanguageChange()
                                },
                            colorFilter = ColorFilter.tint(Color.White)
                        )

                        Image(
                            painter = painterResource(R.drawable.ic_notification),
                            contentDescription = "Icon 2",
                            modifier = Modifier
                                .size(24.dp)
                                .noInteractionClickable {
                                    // Opens the notification list through the wrapped callback, so
                                    // onAnyClick runs first.
                                    moveToNotificationList()
                                },
                            colorFilter = ColorFilter.tint(Color.White)
                        )

                        Image(
                            painter = painterResource(R.drawable.ic_settings),
                            contentDescription = "Icon 4",
                            modifier = Modifier
                                .size(24.dp)
                                .noInteractionClickable {
                                    // Opens settings through the wrapped callback, so onAnyClick
                                    // runs first.
                                    moveToSetting()
                                },
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                }
            )
        },
        containerColor = Color.White,

    ){ innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(values),
            contentAlignment = Alignment.TopStart
        ) {
            // Two paddings stack here. The outer Box applies the caller's values padding, and this
            // Column adds the Scaffold's innerPadding so that the content starts below the top
            // bar. verticalScroll lets the card, the ad and the long menu scroll as one unit.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState()),

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // User info 카드 컴포넌트
                when(entity){
                    // A null entity means no user info is loaded. The guest card's login action
                    // goes to the wrapped moveToLogin.
                    null ->{
                        GuestCard(
                            modifier = Modifier.fillMaxWidth(),
                            onClickLogin = moveToLogin
                        )
                    }
                    else ->{
                        // Any non-null entity is shown in full, and tapping the card opens My
                        // Page.
                        UserInfoCard(
                            modifier = Modifier.fillMaxWidth(),
                            userInfo = entity,
                            onClick = moveToMyPage
                        )
                    }
                }


                // Banner for the fixed BANNER_WHOLE unit, with 20dp of space above and below it.
                BannerAdmob(
                    modifier = Modifier.padding(vertical = 20.dp),
                    adId = AdmobUnit.BANNER_WHOLE.adId
                )

                // 전체메뉴 컴포넌트
                BottomAllMenu(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    moveToLogin = moveToLogin,
                    moveToChat = moveToChat,
                    moveToCommunityDetail = moveToCommunityDetail,
                    moveToRankingList = moveToRankingList,
                    moveToMagazine = moveToMagazine,
                    moveToEvent = moveToEvent,
                    moveToPromotion = {
                        when(HTSharedPreference.getLoginState(context)){
                            // The promotion route is reached only when HTSharedPreference reports
                            // a logged-in state at tap time.
                            true -> moveToPromotion()
                            // A logged-out user is sent to login instead. That callback is also
                            // wrapped, so onAnyClick still fires exactly once.
                            false -> moveToLogin()
                        }

                    },
                    moveToHiddenTagService = moveToHiddenTagService,
                    moveToHiddentagSNSType = moveToHiddenTagSNSType,
                    moveToCustomerCenter = moveToCustomerCenter,
                    moveToTutorial = {
                        tutorialType.value = it
                        showTutorial.value = true
                    },
                    moveToETC = moveToETC
                )
            }

            // Placed after the Column inside the same Box, so the tutorial is drawn on top of the
            // drawer content while showTutorial is true.
            if(showTutorial.value){
                // The pages come from the selected TutorialType's data list. The pager's pageCount
                // lambda returns that list's size, so a type holding five entries gives five
                // pages.
                val pages = tutorialType.value.data
                // Because this remember call sits inside the if block, the pager state leaves the
                // composition when the overlay closes. Each reopening therefore starts again from
                // the first page.
                val state = rememberPagerState(pageCount = { pages.size })

                // onDismiss only clears the flag. That removes the overlay and its pager state
                // while keeping tutorialType for the next time.
                TutorialScreen(
                    modifier = Modifier.fillMaxSize(),
                    pagerState = state,
                    sheetState = sheetState,
                    tutorialList = pages,
                    onDismiss = {
                        showTutorial.value = false
                    }
                )
            }else if(showIndicator.value){
                // Centered in the Box above the menu. Because of the else-if, it never appears at
                // the same time as the tutorial overlay.
                HTBasicCircleIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
