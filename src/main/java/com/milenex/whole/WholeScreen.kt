/*
 * Lays out the full-menu tab: a route composable turns the app-wide user flow and a few navigation
 * callbacks into the inputs of a screen composable, which draws the top bar, a guest or user card,
 * a banner ad, the personal menu and the full menu list. The nullable user entity is the single
 * switch between guest and logged-in content. The world map callback is built only at click time
 * from language, device id, user number and GPS position. Terms requests from the customer center
 * are sent to a web page chosen by the stored language. Tutorial display is local remembered
 * state: the bottom menu turns it on and the tutorial's dismiss callback turns it off.
 */
package com.milenex.whole

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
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
import com.milenex.whole.component.PrivateMenuCards
import com.milenex.whole.component.UserInfoCard
import com.tutorial.tutorial.TutorialScreen
import java.util.Locale

/**
 * Adapts the caller's navigation lambdas to the screen: most are forwarded unchanged, while the
 * world map, signup and customer-center entries are wrapped with extra logic. The screen takes
 * many parameters of the same () -> Unit type, so a swapped argument in the call below would still
 * compile but open the wrong destination.
 */
@Composable
internal fun WholeRoute(
    model: WholeViewModel = hiltViewModel(),
    bottomVM : BottomBarVisibityViewModel,
    padding: PaddingValues,
    moveToSignup: (LoginType, String) -> Unit,
    moveToLogin: () -> Unit,
    moveToMyPage: () -> Unit,
    onClickBadge: () -> Unit,
    moveToWorldMap: (String, String, String,String,String) -> Unit,
    moveToNotification: () -> Unit,
    onClickMyLabel: () -> Unit,
    onClickFavoriteCategory: () -> Unit,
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
    ) {
    // Captured during composition and used later inside click lambdas for preferences, device id
    // and GPS access.
    val context = LocalContext.current
    // Subscribes to the shared user flow; each emission recomposes this route and passes a fresh
    // entity down, and a null value is shown as a guest.
    val userData = UserInfo.fullUserInfo.collectAsState()

    // Arguments are positional and must follow WholeScreen's parameter order exactly. The signup
    // wrapper always asks for the EMAIL login type.
    WholeScreen(
        padding,
        bottomVM,
        userData.value,
        {moveToSignup(LoginType.EMAIL,"")},
        moveToLogin,
        moveToMyPage,
        moveToNotification,
        {
            // These values are read when the map icon is tapped, not during composition, so they
            // reflect the language, device id and latest location at tap time.
            val systemLanguage = SystemCommonData.getSystemLanguage((context))
            val uuid = SystemCommonData.getDeviceId((context))
            // Resolves the user number in three cases: with no app user info the stored preference
            // is used; with app user info and a master number the master number wins; with app
            // user info but no master number it falls back to the stored preference again.
            val userNo = if(UserInfo.appUserInfo == null) {
                HTSharedPreference.getUserNo((context))
            } else {
                if(UserInfo.userMasterNo != null) {
                    UserInfo.userMasterNo
                } else {
                    HTSharedPreference.getUserNo((context))
                }
            }
            // The location manager is looked up once per coordinate. Both numbers are turned into
            // strings because the map callback takes only strings.
            val latitude    = GpsManager.getInstance(context).latitude
            val longitude    = GpsManager.getInstance(context).longitude
            // Argument order is language, device id, latitude, longitude, user number; it must
            // match the five-string signature of moveToWorldMap.
            moveToWorldMap(systemLanguage,uuid,latitude.toString(),longitude.toString(),userNo.toString())
        },
        onClickMyLabel,
        onClickBadge,
        moveToFakeReport,
        onClickFavoriteCategory,
        onClickBookMark,
        moveToChat,
        moveToCommunityDetail,
        moveToRankingList,
        moveToMagazine,
        moveToEvent,
        moveToPromotion,
        moveToHiddenTagService,
        moveToHiddenTagSNSType, {
            // Only the terms-and-conditions entry is intercepted here; every other customer-center
            // type passes straight through.
            when(it) {
                CustomerCenterType.CHECK_TERMS_AND_CONDITIONS -> {
                    // The language comes from the "setting_language" preference and defaults to
                    // the device locale's language code when none is stored. For example, a Korean
                    // device with no saved setting yields "ko" and opens the in-app customer
                    // center. "cn" and "zh" both open the Chinese terms page, and any other code
                    // opens the English page.
                    when(HTSharedPreference.getSharedPreference((context),"setting_language",
                        Locale.getDefault().language)){
                        "cn" -> {
                            moveToCommonWebView("https://www.vendor.example/terms_cn.jsp")
                        }
                        "ko" -> {
                            moveToCustomerCenter(it)
                        }
                        "zh" -> {
                            moveToCommonWebView("https://www.vendor.example/terms_cn.jsp")
                        }
                        else -> {
                            moveToCommonWebView("https://www.vendor.example/terms_en.jsp")
                        }
                    }
                }
                else -> {
                    // Non-terms entries keep their original in-app destination.
                    moveToCustomerCenter(it)
                }
            }

        },
        moveToETC,
        moveToSetting
    )
}

/**
 * Draws the screen from already-resolved callbacks and holds no navigation logic of its own; its
 * only local logic is the tutorial overlay state. The opt-in is required by the modal bottom sheet
 * state API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WholeScreen(
    values: PaddingValues,
    model: BottomBarVisibityViewModel,
    entity: FullUserInfoEntity?,
    onClickSignup: () -> Unit,
    onClickLogin: () -> Unit,
    onClickMyPage: () -> Unit,
    onClickNotification: () -> Unit,
    onClickWorldMap: () -> Unit,
    onClickMyLabel: () -> Unit,
    onClickBadge: () -> Unit,
    onClickFakeReport: () -> Unit,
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

    ) {


    val context = LocalContext.current
    val loginDialogOpen = remember { mutableStateOf(false) }

    // When true, the tutorial overlay is composed in place of the loading-indicator branch.
    val showTutorial = remember { mutableStateOf(false) }

    // Defaults to APP_GUIDE and is overwritten by the bottom menu before the overlay is shown.
    val tutorialType = remember { mutableStateOf(TutorialType.APP_GUIDE) }

    // Skipping the partially expanded stop means the tutorial sheet opens straight to full height.
    // It is remembered at screen level, so it survives the overlay being hidden and shown again.
    val tutorialSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // 인디케이터
    val isVisibleChangeLang = remember {mutableStateOf(false)}

    // The Scaffold's inner padding is applied to the content box further down so the menu starts
    // below the top bar.
    Scaffold(topBar = {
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
                        .clickable {
                            // Runs the route's wrapper, which gathers the location and identity
                            // values at this moment.
                            onClickWorldMap()
                        },
                    tint = hiddenTagMainBlue
                )
            },
            endContent = {
                Row(
                    modifier = Modifier.padding(end = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The globe hands the language action to the shared bottom bar view model
                    // rather than to a navigation callback.
                    Image(
                        painter = painterResource(id = R.drawable.globe),
                        contentDescription = "Icon 3",
                        modifier = Modifier.size(24.dp).noInteractionClickable {
                            model.changeLanguage(true)
                        },
                        colorFilter = ColorFilter.tint(Color.White)
                        )
                    // Opens notifications through the caller-supplied callback.
                    Image(
                        painter = painterResource(id = R.drawable.ic_notification),
                        contentDescription = "Icon 2",
                        modifier = Modifier.size(24.dp).noInteractionClickable {
                            onClickNotification()
                        },
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                    // Opens settings through the caller-supplied callback.
                    Image(
                        painter = painterResource(id = R.drawable.ic_settings),
                        contentDescription = "Icon 4",
                        modifier = Modifier.size(24.dp).noInteractionClickable {
                            moveToSetting()
                        },
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
        )
    },
        containerColor = Color.White,
        content = {
            val rememberScroll = rememberScrollState()

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                contentAlignment = Alignment.TopStart
            ) {
                // The outer Box holds both this scrolling column and the overlays below. The
                // tutorial and the indicator therefore draw on top of the menu and do not scroll
                // with it.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only this inner box scrolls. Its scroll position is remembered, so
                    // recompositions caused by new user data keep the current offset.
                    Box(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScroll),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A null entity means no logged-in user, so the guest card with a
                            // login action is shown. Otherwise the user card opens My Page.
                            if (entity == null) {
                                GuestCard(
                                    modifier = Modifier.fillMaxWidth(),
                                    onClickLogin = onClickLogin
                                )
                            } else {
                                UserInfoCard(
                                    modifier = Modifier.fillMaxWidth(),
                                    userInfo = entity,
                                    onClick = onClickMyPage
                                )
                            }
                            //  배너
                            BannerAdmob(Modifier.padding(vertical = 10.dp), AdmobUnit.BANNER_WHOLE.adId)
                            Spacer(modifier = Modifier.height(8.dp))
                            // isLogin uses the same null test as the card choice above, so the
                            // card and the menu always agree on login state.
                            PrivateMenuCards(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 20.dp),
                                isLogin = entity!=null,
                                onClickLogin = onClickLogin,
                                onClickMyPage = onClickMyPage,
                                onClickMyLabel = onClickMyLabel,
                                onClickBadge = onClickBadge,
                                onClickFakeReport = onClickFakeReport,
                                onClickFavoriteCategory = onClickFavoriteCategory,
                                onClickBookMark = onClickBookMark
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            HorizontalDivider(
                                color = Color.LightGray
                            )
                            // Choosing a tutorial stores its type and then shows the overlay. Both
                            // writes happen in the same click handler, so the overlay's next
                            // composition reads the newly chosen type.
                            BottomAllMenu(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 20.dp),
                                moveToLogin = onClickLogin,
                                moveToChat = moveToChat,
                                moveToCommunityDetail = moveToCommunityDetail,
                                moveToRankingList = moveToRankingList,
                                moveToMagazine = moveToMagazine,
                                moveToEvent = moveToEvent,
                                moveToPromotion = moveToPromotion,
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
                    }
                }

                // Because the pager state is remembered inside this branch, it is dropped when the
                // overlay closes, and reopening any tutorial starts again from the first page.
                if(showTutorial.value) {
                    // The page list comes from the selected tutorial type. The page count lambda
                    // reads its size, so a list of three entries gives pages 0 to 2.
                    val mTutorialList = tutorialType.value.data
                    val pagerState = rememberPagerState(pageCount = { mTutorialList.size })

                    // Dismissing clears showTutorial, which removes this screen and its pager
                    // state from composition.
                    TutorialScreen(
                        Modifier.fillMaxSize(),
                        pagerState,
                        tutorialSheetState,
                        tutorialList = mTutorialList,
                        onDismiss = {

                            showTutorial.value = false
                        }
                    )
                } else {

                    //  인디케이터 표시
                    if (isVisibleChangeLang.value) {
                        // Shown only while no tutorial is open and the language-change flag is
                        // set. It is centered over the whole content area rather than the scrolled
                        // column.
                        HTBasicCircleIndicator(
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }


            }
        }
    )
}
