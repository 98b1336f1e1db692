/*
 * Hosts the app's main screen. MainScreen watches flags on MainViewModel to jump to the scan tab
 * or to ask for a Naver login, then hands rendering to MainScreenContent. MainScreenContent keeps
 * the chosen language in a Compose state and exposes it through localAppLocale. That state is
 * seeded from shared preferences, refreshed on lifecycle events and refreshed again after the
 * language dialog. It wraps a right-side navigation drawer around a Scaffold whose bottom bar and
 * docked scan button both route taps through handleBottomTabSelection, and the
 * NavigationPopTrigger written there is the same object handed to MainNavHost.
 */
package com.milenex.hiddentagcop.main

import android.app.Activity
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.LocaleListCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.NavigationPopTrigger
import com.milenex.data.SystemCommonData
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.main.component.MainBottomTabBar
import com.milenex.hiddentagcop.main.navigation.MainBottomTab
import com.milenex.hiddentagcop.main.navigation.MainNavHost
import com.milenex.hiddentagcop.main.navigation.MainNavigator
import com.milenex.hiddentagcop.main.navigation.navigateToLogin
import com.milenex.hiddentagcop.main.navigation.navigateToMyPage
import com.milenex.hiddentagcop.main.navigation.navigateToSignUp
import com.milenex.hiddentagcop.main.navigation.rememberMainNavigator
import com.milenex.login.LoginViewModel
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.webview.HTWebViewManager
import com.milenex.whole.WholeNavigationDrawer
import com.milenex.whole.component.HTLanguageDialog
import com.milenex.whole.navigation.navigateToBadges
import com.milenex.whole.navigation.navigateToBookMark
import com.milenex.whole.navigation.navigateToChatList
import com.milenex.whole.navigation.navigateToCommonWebView
import com.milenex.whole.navigation.navigateToCommunityDetail
import com.milenex.whole.navigation.navigateToCustomerCenter
import com.milenex.whole.navigation.navigateToETC
import com.milenex.whole.navigation.navigateToEvent
import com.milenex.whole.navigation.navigateToFakeReport
import com.milenex.whole.navigation.navigateToHiddenTagSNS
import com.milenex.whole.navigation.navigateToHiddenTagService
import com.milenex.whole.navigation.navigateToMagazine
import com.milenex.whole.navigation.navigateToMyLabels
import com.milenex.whole.navigation.navigateToNotificationList
import com.milenex.whole.navigation.navigateToPreferredCategory
import com.milenex.whole.navigation.navigateToPromotion
import com.milenex.whole.navigation.navigateToRanking
import com.milenex.whole.navigation.navigateToSetting
import com.milenex.whole.navigation.navigateToWorldMap
import java.util.Locale
import kotlinx.coroutines.launch

// 앱 전체에서 사용할 현재 언어
@JvmField
val localAppLocale: ProvidableCompositionLocal<Locale> = staticCompositionLocalOf {
    // The default is only a fallback for reads with no provider above them, and it keeps just the
    // device's language, so a device default of en-US yields Locale("en") with no country;
    // MainScreenContent provides the real value.
    Locale(Locale.getDefault().language)
}

/**
 * Composes the two one-shot flags from mainViewModel before the content, so the scan jump and the
 * Naver dialog sit above whatever MainScreenContent shows. navigator defaults to one remembered
 * here, and a caller that passes its own shares that navigator's state with this screen.
 */
@Composable
fun MainScreen(
    mainViewModel: MainViewModel,
    loginViewModel: LoginViewModel,
    bottomBarVM: BottomBarVisibityViewModel = hiltViewModel(),
    navigator: MainNavigator = rememberMainNavigator(),
    mainActivity: Activity,
    onFinishActivity: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so the same host survives recompositions; it is handed down to the Scaffold's
    // snackbarHost.
    val snackbarHostState = remember { SnackbarHostState() }
    // ✅ 스캔 버튼 상태를 여기서 한 번 수집
    val scanFloatingButton by bottomBarVM.hideScanFloatingButton.collectAsStateWithLifecycle()
    // 🔹 스캔 탭 이동 / 네이버 로그인 다이얼로그 상태
    val navigateToScan by mainViewModel.navigateToScan.collectAsState()
    val showNaverLoginDialog by mainViewModel.showNaverLoginDialog.collectAsState()

    // The effect is keyed on Unit but sits inside the if, so it starts only when the flag turns
    // true and leaves composition once clearNavigateToScan resets it; the next true then starts a
    // fresh run. If the flag were never cleared it would stay true, and a later trigger would not
    // change it or run the effect again.
    if (navigateToScan) {
        LaunchedEffect(Unit) {
            // 여기서 한 번만 처리
            navigator.navigateTo(MainBottomTab.SCAN)
            // Cleared only after navigateTo, so the flag behaves as a single event per trigger.
            mainViewModel.clearNavigateToScan()
        }
    }

    // The confirm path dismisses the dialog first and then starts the Naver login. On success it
    // calls triggerNavigateToScan, which feeds back into the navigateToScan branch above and opens
    // the scan tab. A failure only logs and leaves the current screen as it is.
    if (showNaverLoginDialog){
        HTBasicDialog(
            true,
            true,
            onConfirm = {
                // 다이얼로그 닫기
                mainViewModel.dismissNaverLoginDialog()
                // 네이버 로그인 핸들러 호출
                loginViewModel.loginWithNaverHandler(
                    context = context,
                    onSuccess = {
                        mainViewModel.triggerNavigateToScan() // 로그인 성공 시 스캔 화면으로 이동
                    },
                    onFailure = {
                        // 실패 처리
                        Log.d("MainScreen", "네이버 로그인 실패")
                    }
                )
            },
            onDismiss = {
                mainViewModel.dismissNaverLoginDialog()
            }
        ) {
            Text(stringResource(R.string.common_text_dialog_naver_login),
                modifier = Modifier.fillMaxWidth(), fontSize = 14.sp, textAlign =
                TextAlign.Center)
        }
    }

    // ✅ 실제 화면 렌더링은 별도 Composable로 위임
    MainScreenContent(
        mainViewModel = mainViewModel,
        bottomBarVM = bottomBarVM,
        modifier = Modifier.fillMaxSize(),
        navigator = navigator,
        snackBarHostState = snackbarHostState,
        mainActivity = mainActivity,
        hideScanFloatingButton = scanFloatingButton,
        onFinishActivity = onFinishActivity,
        loginViewModel = loginViewModel
    )

}

/**
 * Builds the drawer, scaffold and nav host and owns the state they share: the pop trigger, the
 * drawer state and the locale state. currentTab is read during composition, so the tab handlers
 * below act on the tab seen in the latest recomposition.
 */
@Composable
fun MainScreenContent(
    mainViewModel: MainViewModel,
    loginViewModel: LoginViewModel,
    bottomBarVM: BottomBarVisibityViewModel,
    modifier: Modifier = Modifier,
    navigator: MainNavigator,
    snackBarHostState: SnackbarHostState,
    mainActivity: Activity,
    hideScanFloatingButton: Boolean,
    onFinishActivity: () -> Unit
) {
    // Remembered so one NavigationPopTrigger lives across recompositions; handleBottomTabSelection
    // writes to this instance and MainNavHost receives the same one.
    val trigger = remember { NavigationPopTrigger() }
    val context = LocalContext.current
    val currentTab = navigator.currentTab
    val bottomBarState by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()
    // The bottom bar and the scan FAB both read this value collected from bottomBarVM.
    val hideScanFloatingButton by bottomBarVM.hideScanFloatingButton.collectAsStateWithLifecycle()

    // Read on every recomposition, with the device language as fallback, but only the first read
    // seeds localeState below. Later changes reach localeState through the lifecycle observer or
    // the language dialog.
    val lang = HTSharedPreference.getSharedPreference(context, "setting_language", Locale.getDefault().language)

    // Runs on every recomposition of this function.
    Log.d(
        "TAG",
        "MainScreenContent: " + lang
    )

    // Its Boolean value decides whether HTLanguageDialog is shown; both dialog callbacks call
    // changeLanguage(false).
    val locale = bottomBarVM.languageState

    // 언어 상태 추가 - 앱 전체에서 사용할 수 있도록
    val localeState = remember {
        // forLanguageTag turns the stored code into a Locale, so a stored "ko" starts the state as
        // Locale("ko").
        mutableStateOf(
            Locale.forLanguageTag(lang)
        )
    }

    // Starts closed. Opening and closing run in coroutines launched in scope because the drawer
    // state's open and close are suspending calls.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()

    // 생명주기 감지 예시
    val owner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner disposes the old registration in onDispose and
    // registers a fresh observer.
    DisposableEffect(owner) {

        // AndroidX lifecycles replay earlier events to a newly added observer, so this check also
        // runs right after registration and not only on later resumes.
        val observer = LifecycleEventObserver { _, event ->
            if (
                event == Lifecycle.Event.ON_CREATE ||
                event == Lifecycle.Event.ON_RESUME
            ) {
                // 화면이 언어 준비된 시점에서 할 작업?
                val lang = HTSharedPreference.getSharedPreference(
                    context, "setting_language", Locale.getDefault().language
                )
                // Stored codes "cn" and "jp" are rewritten before use: "cn" is saved back as "zh"
                // and "jp" as "ja", then read again. A stored "jp" therefore ends as a locale list
                // for "ja", and every later read of setting_language sees the corrected value.
                val locales = if (lang == "cn") {
                    HTSharedPreference.putSharedPreference(context, "setting_language", "zh")
                    val reLang = HTSharedPreference.getSharedPreference(
                        context, "setting_language", Locale.getDefault().language
                    )
                    LocaleListCompat.forLanguageTags(reLang)
                } else if (lang == "jp") {
                    HTSharedPreference.putSharedPreference(context, "setting_language", "ja")
                    val reLang = HTSharedPreference.getSharedPreference(
                        context, "setting_language", Locale.getDefault().language
                    )
                    LocaleListCompat.forLanguageTags(reLang)
                } else {
                    // Any other stored code is used unchanged; for example, "ko" gives a one-entry
                    // list for Korean.
                    LocaleListCompat.forLanguageTags(lang)
                }
                // Applies the locale app-wide through AppCompat, then mirrors its first entry into
                // localeState so readers of localAppLocale recompose.
                AppCompatDelegate.setApplicationLocales(locales)
                // If the tag yields an empty list, get(0) returns null and localeState keeps its
                // previous value.
                locales.get(0)?.let { newLocale ->
                    localeState.value = newLocale
                }
            }
        }

        owner.lifecycle.addObserver(observer)

        onDispose {
            // Removing the observer on dispose stops a composition that has left the screen from
            // still writing localeState.
            owner.lifecycle.removeObserver(observer)
        }
    }

    // Declared inside the composable so both the bottom bar and the scan FAB share one decision
    // among reselect, scan navigation and a plain tab switch. For example, tapping HOME while
    // currentTab is HOME only sets the home pop trigger and does not navigate. Tapping SCAN from
    // HOME navigates to SCAN and then raises the scan trigger.
    fun handleBottomTabSelection(
        currentDestination: MainBottomTab?,
        trigger: NavigationPopTrigger,
        navigator: MainNavigator,
        destination: MainBottomTab
    ) {
        // 1) 동일 탭이면 기존처럼 pop-to-root 유지
        if (currentDestination == destination) {
            // Only a flag is set here and nothing navigates. Acting on the flag and resetting it
            // is left to whoever observes the trigger, such as MainNavHost, which holds the same
            // instance.
            when (destination) {
                MainBottomTab.HOME -> trigger.setHomePopTrigger(true)
                MainBottomTab.WHOLE -> trigger.setWholePopTrigger(true)
                MainBottomTab.GENUINE_INSIGHT -> trigger.setGenuineInsightPopTrigger(true)
                MainBottomTab.GENUINE_COMMUNITY -> trigger.setGenuineCommunityPopTrigger(true)
                // SCAN's state is also read through scanPopTrigger.value below.
                MainBottomTab.SCAN -> trigger.setScanPopTrigger(true)
            }
            // The early return keeps a reselect from also navigating to the tab that is already
            // shown.
            return
        }

        // 2) 🔹 스캔 탭으로 이동
        if (destination == MainBottomTab.SCAN) {
            // Navigation happens first, then the scan trigger is set only if its value is not
            // already true, so an unconsumed true is left as it is.
            navigator.navigateTo(destination)
            // scanPopTrigger 가 아직 true 가 아니면 true 로 설정
            if (trigger.scanPopTrigger.value != true) {
                trigger.setScanPopTrigger(true)
            }

            return
        }

        // 3) 다른 탭 -> 다른 탭 이동
        if (currentDestination == null) {
            // 현재 탭이 없으면 한 단계 위로 이동한 뒤 원하는 탭으로
            navigator.rootNavController.navigateUp()
            // When currentTab is null, the root controller goes up one entry before the tab
            // navigation runs.
            navigator.navigateTo(destination)
            return
        }

        // Ordinary case: a switch from one tab to a different one through the navigator.
        navigator.navigateTo(destination)
    }

    // Provides the current locale to everything inside, including the drawer and the nav host.
    // Because localAppLocale is a static local, a new localeState value recomposes this whole
    // subtree.
    CompositionLocalProvider(
        // LocalAppLocale 제공
        localAppLocale provides localeState.value
    ) {
        // The drawer is laid out right-to-left, so ModalNavigationDrawer places it on the right
        // edge and slides it in from there. Both the drawer sheet and the main content switch back
        // to left-to-right below, so their own layouts are not mirrored.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl
        ) {
            // gesturesEnabled follows isOpen, so a swipe can close an open drawer but cannot open
            // a closed one. Opening goes through the onBackStackEmpty callback given to
            // MainNavHost.
            ModalNavigationDrawer(
                modifier = Modifier.fillMaxSize(),
                gesturesEnabled = drawerState.isOpen,
                drawerState = drawerState,
                drawerContent = {
                    CompositionLocalProvider(
                        LocalLayoutDirection provides LayoutDirection.Ltr // 서랍 내부는 좌-우
                    ) {
                        Log.d("DrawerDebug", "🧩 Drawer Content 호출됨")
                        ModalDrawerSheet(drawerShape = RectangleShape) {
                            // Every destination callback navigates on the root controller rather
                            // than inside a tab. onAnyClick closes the drawer in a coroutine
                            // because close is a suspending call.
                            WholeNavigationDrawer(
                                padding = PaddingValues(),
                                bottomBarVM = bottomBarVM,
                                moveToSignup = { loginType, id ->
                                    navigator.rootNavController.navigateToSignUp(
                                        loginType,
                                        id
                                    )
                                },
                                moveToLogin = {
                                    navigator.rootNavController.navigateToLogin()
                                },
                                moveToMyPage = {
                                    navigator.rootNavController.navigateToMyPage()
                                },
                                onClickBadge = {
                                    navigator.rootNavController.navigateToBadges()
                                },
                                moveToWorldMap = { lang, uuid, lat, lng, userNo ->
                                    navigator.rootNavController.navigateToWorldMap(
                                        lang,
                                        uuid,
                                        lat,
                                        lng,
                                        userNo
                                    )
                                },
                                moveToNotificationList = {
                                    navigator.rootNavController.navigateToNotificationList()
                                },
                                onClickMyLabel = {
                                    navigator.rootNavController.navigateToMyLabels()
                                },
                                onClickFavoriteCategory = {
                                    navigator.rootNavController.navigateToPreferredCategory()
                                },
                                onClickBookMark = {
                                    navigator.rootNavController.navigateToBookMark()
                                },
                                moveToChat = {
                                    navigator.rootNavController.navigateToChatList(it)
                                },
                                moveToCommunityDetail = {
                                    navigator.rootNavController.navigateToCommunityDetail(it)
                                },
                                moveToRankingList = {
                                    navigator.rootNavController.navigateToRanking(it)
                                },
                                moveToMagazine = {
                                    navigator.rootNavController.navigateToMagazine()
                                },
                                moveToEvent = {
                                    navigator.rootNavController.navigateToEvent(it)
                                },

                                moveToPromotion = {
                                    navigator.rootNavController.navigateToPromotion()
                                },
                                moveToHiddenTagService = {
                                    navigator.rootNavController.navigateToHiddenTagService(it)
                                },
                                moveToHiddenTagSNSType = {
                                    navigator.rootNavController.navigateToHiddenTagSNS(it)
                                },
                                moveToCustomerCenter = {
                                    navigator.rootNavController.navigateToCustomerCenter(it)
                                },
                                moveToCommonWebView = { title ->
                                    navigator.rootNavController.navigateToCommonWebView(title)
                                },
                                moveToETC = {
                                    navigator.rootNavController.navigateToETC(it)
                                },
                                moveToFakeReport = {
                                    navigator.rootNavController.navigateToFakeReport()
                                },
                                moveToSetting = {
                                    navigator.rootNavController.navigateToSetting()
                                },
                                isVisible = drawerState.isOpen,
                                onAnyClick = {
                                    scope.launch {
                                        drawerState.close()
                                    }
                                }
                            )
                        }
                    }
                },
            ) {
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr
                ) {
                    // This is the material Scaffold; isFloatingActionButtonDocked together with
                    // FabPosition.Center places the scan button over the centre of the bottom bar.
                    Scaffold(
                        modifier = modifier,
                        bottomBar = {
                            if (bottomBarState) {

                                // Composed only while the bottom-bar flag is true. The bar is told
                                // whether the FAB is showing, and every tab tap goes through
                                // handleBottomTabSelection with the currentTab from the latest
                                // composition.
                                MainBottomTabBar(
                                    navigator = navigator,
                                    bottomTabs = MainBottomTab.entries.toList(),
                                    isFloatingActionButtonShown = !hideScanFloatingButton,
                                    onTabSelected = { selectedTab ->
                                        handleBottomTabSelection(
                                            currentDestination = currentTab,
                                            trigger = trigger,
                                            navigator = navigator,
                                            destination = selectedTab
                                        )
                                    }
                                )
                            }
                        },
                        snackbarHost = { SnackbarHost(hostState = snackBarHostState) },
                        floatingActionButton = {
                            if (!hideScanFloatingButton) { // 깃발 표시 여부에 따라 결정
                                // Takes the same path as a tab tap with SCAN as the destination,
                                // so a tap while SCAN is already current sets the scan pop trigger
                                // instead of navigating.
                                FloatingActionButton(
                                    onClick = {
                                        handleBottomTabSelection(
                                            currentDestination = currentTab,
                                            trigger = trigger,
                                            navigator = navigator,
                                            destination = MainBottomTab.SCAN
                                        )
                                    },
                                    modifier = Modifier.size(64.dp),
                                    shape = CircleShape,
                                ) {
                                    Image(painterResource(R.drawable.ic_bottom_tab_scan), stringResource(R.string.bottom_tab_desc_scan),
                                        modifier = Modifier.size(64.dp))
                                }
                            }
                        },
                        floatingActionButtonPosition = FabPosition.Center,
                        isFloatingActionButtonDocked = true,
                    ) { innerPadding ->


                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(innerPadding)
                                .consumeWindowInsets(
                                    WindowInsets.navigationBars.asPaddingValues()
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The Scaffold padding is applied on the Box, and the navigation-bar
                            // insets are marked consumed there, so this host gets zero padding and
                            // inset-aware children do not pad for the navigation bar a second
                            // time. It also receives the same modifier that was passed into
                            // MainScreenContent.
                            MainNavHost(
                                navigationPopTrigger = trigger,
                                navigator = navigator,
                                mainActivity = mainActivity,
                                mainViewModel = mainViewModel,
                                modifier = modifier,
                                bottomBarVM = bottomBarVM,
                                loginViewModel = loginViewModel,
                                padding = PaddingValues(0.dp),
                                onFinishActivity = onFinishActivity,
                                // The home bar's menu icon toggles the side drawer.
                                onBackStackEmpty = {
                                    scope.launch { if (drawerState.isOpen) closeDrawer(drawerState) else openDrawer(drawerState) }
                                },
                            )
                            // Read from a State, so a change to the view model's flag shows or
                            // hides the dialog on the next recomposition.
                            if (locale.value) {
                                // On completion, the web view language comes from
                                // SystemCommonData, while the app locale and localeState come from
                                // the stored setting_language, so these are two separate reads.
                                // This path applies the stored code as it is, without the cn and
                                // jp rewrite done in the lifecycle observer. The dialog flag is
                                // cleared last, after the locale has been applied.
                                HTLanguageDialog(
                                    onDismiss = {
                                        bottomBarVM.changeLanguage(false)
                                    },
                                    onComplete = {
                                        // 나라 설정 시점에 webview 현재 언어 설정 세팅
                                        val lang = SystemCommonData.getSystemLanguage(context)
                                        HTWebViewManager.getInstance(context).updateLanguage(lang)

                                        val cacheLang = HTSharedPreference.getSharedPreference(context, "setting_language", Locale.getDefault().language)
                                        val newLocales = LocaleListCompat.forLanguageTags(cacheLang)
                                        AppCompatDelegate.setApplicationLocales(newLocales)
                                        // 로컬 언어 변경
                                        newLocales.get(0)?.let { newLocale ->
                                            localeState.value = newLocale
                                        }
                                        bottomBarVM.changeLanguage(false)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
