/*
 * Hosts the screens reached from the WHOLE tab inside a nested navigation graph with its own back
 * stack. Main shows WholeRoute, and each callback it receives pushes one destination onto the
 * local controller. Each destination reads its arguments back with toRoute, builds any URL it
 * needs, sets the shared bottom-bar state and pops itself with navigateUp. Outside code can ask
 * for a pop through NavigationPopTrigger, and the effect near the top handles that request. A
 * single counter, refreshKey, lets the write screen tell the community detail screen that a post
 * changed.
 */
package com.milenex.whole.navigation

import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import com.milenex.badges.BadgeRoute
import com.milenex.bookmark.BookMarkRoute
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.chatdetail.ChatDetailRoute
import com.milenex.chatlist.ChatListRoute
import com.milenex.commonwebview.CommonWebViewRoute
import com.milenex.communitydetail.CommunityDetailRoute
import com.milenex.communitywrite.CommunityWriteRoute
import com.milenex.data.ChatListType
import com.milenex.data.CommonData
import com.milenex.data.CommunityType
import com.milenex.data.ETCType
import com.milenex.data.HiddentagServiceType
import com.milenex.data.LoginType
import com.milenex.data.NavigationPopTrigger
import com.milenex.data.SystemCommonData
import com.milenex.data.UserInfo
import com.milenex.events.EventRoute
import com.milenex.fakereport.FakeReportRoute
import com.milenex.genuinestore.GenuineStoreRoute
import com.milenex.hiddentag.notificationdetail.NotificationDetailRoute
import com.milenex.hiddentag.promotionparticipate.InnerPromotionParticipateRoute
import com.milenex.hiddentag.promotionparticipate.InnerPromotionResultRoute
import com.milenex.historydetail.HistoryDetailRoute
import com.milenex.luxurygenuineshop.LuxuryGenuineShopRoute
import com.milenex.magazine.MagazineRoute
import com.milenex.mylabels.MyLabelsRoute
import com.milenex.notice.NoticeRoute
import com.milenex.notificationlist.NotificationListRoute
import com.milenex.preferredcategory.PreferredCategoryRoute
import com.milenex.promotion.PromotionRoute
import com.milenex.promotionwebview.PromotionParticipateWebViewRoute
import com.milenex.rankinglist.RankingListRoute
import com.milenex.whole.WholeRoute
import com.milenex.whole.customerCenter.CustomerCenterRoute
import com.milenex.whole.customerCenter.ReportRoute
import com.milenex.whole.setting.SettingContent
import com.milenex.worldscanmap.WorldScanMapRoute

/**
 * The three move callbacks leave this graph and are handled by the caller. The bar view model is
 * shared with every destination, so the last visibility that was set stays in force until another
 * destination changes it.
 */
@Composable
internal fun WholeNavHost(
    navigationPopTrigger: NavigationPopTrigger,
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToLogin: () -> Unit,
    moveToMyPage: () -> Unit
) {
    // The controller is remembered here, so its back stack lasts as long as this host stays
    // composed. That stack is separate from any outer navigation, which is why leaving this graph
    // goes through the callbacks.
    val controller: NavHostController = rememberNavController()
    // The state reads false until the LiveData emits, so the pop effect stays idle on first
    // composition.
    val wholePopTriggerState= navigationPopTrigger.wholePopTrigger.observeAsState(false)
    // Because this is State, the pop effect reads the entry that is current when it runs, not the
    // one captured at composition.
    val currentBackStackEntry=controller.currentBackStackEntryAsState()

    // Navigates up on a pop request from outside; the request stays pending if navigating up fails.
    LaunchedEffect(wholePopTriggerState.value) {
        if(wholePopTriggerState.value){
            // With no entry yet the route is null, so the branch is skipped and the request is
            // simply cleared.
            val currentNavigationRoute = currentBackStackEntry.value?.destination?.route
            if (currentNavigationRoute != null) {
                // Main.toString() is matched as a substring of the route string. Any route
                // containing that text counts as Main, is not popped, and the request is cleared.
                if(!currentNavigationRoute.contains(WholeNavigationMainRoute.Main.toString())){
                    if(!controller.navigateUp()){
                        return@LaunchedEffect
                    }
                }
            }
            // The reset is reached after a successful pop, on Main, or when there is no route.
            // Only a failed navigateUp returns early and skips it.
            navigationPopTrigger.setWholePopTrigger(false)
        }
    }

    // The counter is remembered outside NavHost, so it outlives the individual destinations.
    // CommunityWrite increments it and CommunityDetail reads it.
    val refreshKey = remember { mutableIntStateOf(0) }
    // The graph starts on Main, so Main is the bottom entry and navigateUp from any other
    // destination eventually returns to it.
    NavHost(
        navController = controller,
        startDestination = WholeNavigationMainRoute.Main
    ) {
        // Main is the only destination here that doesn't pop itself. Leaving it happens through
        // the callbacks below or through the caller's move functions.
        composable<WholeNavigationMainRoute.Main> {
            LaunchedEffect(Unit){
                // The bar is shown on return to Main. This host is composed only under the WHOLE
                // bottom tab, so the tab selected is always this one here.
                bottomBarVM.setBottomBarVisibility(true)
            }
            // Each menu callback only forwards its argument to the matching navigate extension on
            // the local controller, which pushes a new destination above Main.
            WholeRoute(
                bottomVM = bottomBarVM,
                padding = padding,
                moveToSignup = moveToSignUp,
                moveToLogin = moveToLogin,
                moveToMyPage = moveToMyPage,
                onClickBadge = {
                    controller.navigateToBadges() },
                moveToWorldMap = { lang, uuid, lat, lng, userNo ->
                    controller.navigateToWorldMap(lang, uuid, lat, lng, userNo) },
                moveToNotification = {
                    controller.navigateToNotificationList() },
                onClickMyLabel = {
                    controller.navigateToMyLabels() },
                onClickFavoriteCategory = {
                    controller.navigateToPreferredCategory()},
                onClickBookMark = {
                    controller.navigateToBookMark() },
                moveToChat = { chatListType ->
                    controller.navigateToChatList(chatListType)},
                moveToCommunityDetail = { communityType ->
                    controller.navigateToCommunityDetail(communityType)},
                moveToRankingList = { rankingType ->
                    controller.navigateToRanking(rankingType) },
                moveToMagazine = {
                    controller.navigateToMagazine() },
                moveToEvent = { eventType ->
                    controller.navigateToEvent(eventType) },
                moveToPromotion = {
                    controller.navigateToPromotion() },
                moveToFakeReport = {controller.navigateToFakeReport()},
                moveToHiddenTagService = {
                    controller.navigateToHiddenTagService(it) },
                moveToHiddenTagSNSType = { hiddentagSNSType ->
                    controller.navigateToHiddenTagSNS(hiddentagSNSType) },
                moveToCustomerCenter = { customerCenterType ->
                    controller.navigateToCustomerCenter(customerCenterType) },
                moveToCommonWebView = { url ->
                    controller.navigateToCommonWebView(url) },
                moveToETC = { etcType ->
                    controller.navigateToETC(etcType) }
            )
            {
                // This trailing lambda is WholeRoute's last parameter, and it opens Setting.
                controller.navigateToSetting()
            }
        }

        composable<WholeNavigationToOuterRoute.CommonWebView> {
            // toRoute decodes this entry's saved arguments back into the route class. The loaded
            // URL is passed on exactly as it was given to navigateToCommonWebView.
            val loadUrl=it.toRoute<WholeNavigationToOuterRoute.CommonWebView>().loadUrl
            CommonWebViewRoute(
                padding = padding,
                urlString = loadUrl,
                moveToMyPage = moveToMyPage,
                moveToSignUp = moveToSignUp,
                moveToLogin = moveToLogin,
                moveToPersonalChat = {},
                moveToChatList = {}
            ) {
                // The trailing lambda is the screen's back action, and it pops this entry. The
                // other destinations follow the same pattern.
                controller.navigateUp()
            }
        }

        // Each coordinate and id is read from a separate toRoute decode of the same entry.
        composable<WholeNavigationToOuterRoute.WorldMap> {
            val lang = it.toRoute<WholeNavigationToOuterRoute.WorldMap>().lang
            val uuid = it.toRoute<WholeNavigationToOuterRoute.WorldMap>().uuid
            val lat = it.toRoute<WholeNavigationToOuterRoute.WorldMap>().lat
            val lng = it.toRoute<WholeNavigationToOuterRoute.WorldMap>().lng
            val userNo = it.toRoute<WholeNavigationToOuterRoute.WorldMap>().userNo

            LaunchedEffect(Unit){
                // The bar is hidden on entry, and the map screen also receives the view model to
                // adjust it itself.
                bottomBarVM.setBottomBarVisibility(false)
            }

            // The route values are inserted verbatim by string interpolation, with user_country
            // left empty and the app version taken from CommonData. Example: lang "en" and lat
            // 37.5 produce "…&lang=en&lat=37.5&…".
            val queryString="auth=0&uniqno=$uuid&flag=0&lang=$lang&lat=$lat&lng=$lng&user_no=${userNo}&user_country=&os=1&app_gubun=2&tpmn_id=(null)&version=${CommonData.App_VERSION}"
            // The base address ends in "?" and the query string is passed separately as param.
            // Joining them is left to WorldScanMapRoute.
            WorldScanMapRoute(
                bottomBarVM=bottomBarVM,
                padding=padding,
                urlString="https://www.app-host.example/main.map?",
                param=queryString
            ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.MyLabels> {

            LaunchedEffect(Unit){
                bottomBarVM.setBottomBarVisibility(true)
            }

            // When a label is chosen, its four values are forwarded unchanged to HistoryDetail.
            MyLabelsRoute(
                bottomBarVM=bottomBarVM,
                padding=padding,
                urlString="https://www.app-host.example:8030/info/myLabel.html",
                moveToMyPage=moveToMyPage,
                moveToLogin=moveToLogin,
                moveToSignUp=moveToSignUp,
                moveToDetail = {
                        iqrIndex,iqrCategory,data,condition->
                    controller.navigateToHistoryDetail(iqrIndex,iqrCategory,data,condition)
                }
            ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.HistoryDetail> {

            LaunchedEffect(Unit){
                bottomBarVM.setBottomBarVisibility(true)
            }

            // The four values written by navigateToHistoryDetail are read back here. condition is
            // handed to the screen as page.
            val iqrIndex=it.toRoute<WholeNavigationToOuterRoute.HistoryDetail>().iqrIndex
            val iqrCategory=it.toRoute<WholeNavigationToOuterRoute.HistoryDetail>().iqrCategory
            val data=it.toRoute<WholeNavigationToOuterRoute.HistoryDetail>().data
            val condition=it.toRoute<WholeNavigationToOuterRoute.HistoryDetail>().condition

            // The fake-report callback is an anonymous function rather than a lambda and pushes
            // FakeReport above this detail.
            HistoryDetailRoute(
                bottomBarVM = bottomBarVM,
                padding=padding,
                index=iqrIndex,
                iqrCategory=iqrCategory,
                data=data,
                page=condition,
                moveToFakeReport=fun(){
                    controller.navigateToFakeReport()
                }
            ){
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.Badges> {
            // The lifecycle-aware collection stops while this entry is not at least started.
            val isBottomBarVisible=bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()

            // The effect is keyed on the visibility value, so badgesEffect runs on entry and again
            // each time the flag flips while Badges is composed. The same keying is used by the
            // other destinations that collect isBottomBarVisible.
            LaunchedEffect(isBottomBarVisible.value){
                badgesEffect(bottomBarVM)
            }

            BadgeRoute(
                padding=padding) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.FakeReport> {

            LaunchedEffect(Unit){
                bottomBarVM.setBottomBarVisibility(false)
            }

            FakeReportRoute(
                padding=padding
            ){
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.PreferredCategory> {

            LaunchedEffect(Unit){
                bottomBarVM.setBottomBarVisibility(false)
            }

            // The bar is hidden just before this, and the screen also gets the view model.
            PreferredCategoryRoute(
                bottomBarVM=bottomBarVM,
                padding=padding,
                urlString="https://www.app-host.example:8030/community/preferredCategory"
            ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.BookMark> {

            LaunchedEffect(Unit){
                bottomBarVM.setBottomBarVisibility(true)
            }

            // The URL is built at composition with the current user master number from UserInfo.
            // The signup adapter turns a null id into an empty string because the outer callback
            // takes a non-null String.
            BookMarkRoute(
                bottomBarVM=bottomBarVM,
                padding=padding,
                urlString="https://www.app-host.example:8030/info/myBookmark?userNo=${UserInfo.getUserMasterNo()}",
                moveToMyPage=moveToMyPage,
                moveToLogin=moveToLogin,
                moveToSignUp={ type, id -> moveToSignUp(type, id ?: "") },
                moveToPersonalChat = {},
                moveToTradeChat = {},
                moveToChatList = {}
            ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.ChatList> {

            LaunchedEffect(Unit){
                bottomBarVM.setBottomBarVisibility(true)
            }

            // The list type comes from the route, as chosen by the caller of navigateToChatList.
            val chatListType=it.toRoute<WholeNavigationToOuterRoute.ChatList>().chatListType

            ChatListRoute(
                bottomBarVM=bottomBarVM,
                padding=padding,
                chatListType=chatListType,
                moveToChatDetail={
                    controller.navigateToChatDetail("",it)
                }
            ){
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.CommunityDetail> {

            LaunchedEffect(Unit){
                bottomBarVM.setBottomBarVisibility(true)
            }

            val communityType=it.toRoute<WholeNavigationToOuterRoute.CommunityDetail>().communityType
            // The entry id is unique to this back-stack entry, so two CommunityDetail entries on
            // the stack get different ids.
            val backStackEntryId=it.id

            // The URL is the host plus the type's urlPath. modifyPostTrigger reads refreshKey, so
            // after a write it receives a new value when this entry recomposes. The modify
            // callback reorders its arguments into navigateToCommunityWrite's order: type, post
            // index, parent index.
            CommunityDetailRoute(
                backStackEntryId=backStackEntryId,
                padding=padding,
                communityType=communityType,
                urlString="https://www.app-host.example:8030${communityType.urlPath}",
                modifyPostTrigger=refreshKey.intValue,
                moveToModify = {
                    postIndex, parentIndex,communityType->
                    controller.navigateToCommunityWrite(communityType,postIndex,parentIndex)
                },
                moveToMyPage=moveToMyPage,
                moveToLogin=moveToLogin,
                moveToSignUp={ type, id -> moveToSignUp(type, id ?: "") },
                moveToChatList={
                    controller.navigateToChatList(ChatListType.PERSONAL)
                },
                moveToChatDetail={
                    controller.navigateToChatDetail(it,null)},
                moveToCommunityWrite={
                    // A new post passes no postNo/userNo; the fake cases board's write is the fake report.
                    if (it == CommunityType.FAKE_CASES) controller.navigateToFakeReport()
                    else controller.navigateToCommunityWrite(it) }
            ){
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.CommunityWrite> {

            LaunchedEffect(Unit){
                // The effect runs once per entry into this destination.
                communityWriteEffect(bottomBarVM)
            }

            // postNo and userNo are whatever navigateToCommunityWrite stored; a new post from
            // CommunityDetail passes only the type.
            val communityType=it.toRoute<WholeNavigationToOuterRoute.CommunityWrite>().communityType
            val postNo=it.toRoute<WholeNavigationToOuterRoute.CommunityWrite>().postNo
            val userNo=it.toRoute<WholeNavigationToOuterRoute.CommunityWrite>().userNo

            CommunityWriteRoute(
                padding=padding,
                communityWriteType=communityType,
                postNo = postNo,
                userNo = userNo,
                onCompleteWrite={
                    refreshKey.intValue++ },
                onBackPressed={
                    controller.navigateUp()
                }
            )
        }

        // Nothing here sets the bar, so it keeps whatever the previous destination set.
        composable<WholeNavigationToOuterRoute.ChatDetail> {

            val url=it.toRoute<WholeNavigationToOuterRoute.ChatDetail>().url
            val chatListType=it.toRoute<WholeNavigationToOuterRoute.ChatDetail>().chatListType

            ChatDetailRoute(
                padding=padding,
                urlString=url,
                type=chatListType
            ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.RankingList> {

            LaunchedEffect(Unit){
                rankingListEffect(bottomBarVM)
            }

            val rankingType=it.toRoute<WholeNavigationToOuterRoute.RankingList>().rankingType
            val backStackEntryId=it.id

            // The URL is the host plus the ranking type's urlString, and the entry id
            // distinguishes repeated ranking entries. A personal chat opened from here is always
            // typed PERSONAL.
            RankingListRoute(
                backStackEntryId=backStackEntryId,
                padding=padding,
                type=rankingType,
                urlString="https://www.app-host.example:8030${rankingType.urlString}",
                moveToMyPage=moveToMyPage,
                moveToLogin=moveToLogin,
                moveToSignUp=moveToSignUp,
                moveToPersonalChat={
                    controller.navigateToChatDetail(it,ChatListType.PERSONAL)
                }
            ){
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.MagazineList> {

            LaunchedEffect(Unit){
                magazineEffect(bottomBarVM)
            }

            MagazineRoute(
                padding = padding,
                urlString="https://www.app-host.example:8030/magazine/magazines",
                moveToMyPage=moveToMyPage
            ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.PromotionList> {

            LaunchedEffect(Unit){
                promotionListEffect(bottomBarVM)
            }

            // A detail pushes the participate web view with url, detail and participation flag. A
            // result pushes PromotionLanding with null options, so this list stays below the
            // result on the stack.
            PromotionRoute(
                padding=padding,
                moveToPromotionDetail = {
                    url,detail,isParted->
                    controller.navigateToPromotionDetailWebView(path=url,
                        detail=detail,
                        isPart=isParted)},
                moveToInnerPromotionResult = {
                    promotionInfoNo,
                    pushTokenInfoNo,
                    userAddress,
                    userBirthYear,
                    userContact,
                    userMasterNo,
                    userName,
                    gpsData->
                    controller.navigateToPromotionLanding(promotionId=promotionInfoNo,
                        pushTokenInfoNo=pushTokenInfoNo,
                        userAddress=userAddress,
                        userBirthYear=userBirthYear,
                        userContact=userContact,
                        userMasterNo=userMasterNo,
                        userName=userName,
                        gpsData=gpsData,
                        navOptions = null) }
            ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.PromotionDetailWebView> {
            val isBottomBarVisible=bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()

            LaunchedEffect(isBottomBarVisible.value) {
                promotionDetailWebViewEffect(bottomBarVM)
            }

            // loadUrl is appended straight after the host with no separator added, so it has to
            // carry its own leading path.
            val loadUrl=it.toRoute<WholeNavigationToOuterRoute.PromotionDetailWebView>().loadUrl
            val detail=it.toRoute<WholeNavigationToOuterRoute.PromotionDetailWebView>().detail
            val isParted=it.toRoute<WholeNavigationToOuterRoute.PromotionDetailWebView>().isParted

            PromotionParticipateWebViewRoute(
                bottomBarVM = bottomBarVM,
                padding=padding,
                urlString="https://www.app-host.example$loadUrl",
                isPart=isParted,
                detail=detail,
                moveToLogin=moveToLogin,
                moveToSignUp=moveToSignUp
            ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.EventDetail> {

            LaunchedEffect(Unit){
                eventDetailEffect(bottomBarVM)
            }

            val eventType=it.toRoute<WholeNavigationToOuterRoute.EventDetail>().eventType

            EventRoute(
                bottomBarVM=bottomBarVM,
                padding=padding,
                eventType=eventType,
                urlString="https://www.app-host.example:8030${eventType.urlString}",
                moveToMyPage=moveToMyPage,
                moveToLogin=moveToLogin,
                moveToSignUp=moveToSignUp
            ){
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.HiddenTagServiceDetail> {

            // The service type chooses which of the three branches below is composed for this
            // entry.
            val hiddentagServiceType=it.toRoute<WholeNavigationToOuterRoute.HiddenTagServiceDetail>().hiddentagServiceType
            val context=LocalContext.current
            // The language is read from the current context and used only by the GENUINE_STORE
            // URL.
            val lang = SystemCommonData.getSystemLanguage(context)

            when (hiddentagServiceType) {
                HiddentagServiceType.DISTRIBUTION -> {
                    // This branch composes no UI of its own. The single Unit-keyed effect runs
                    // once per entry, starts IntroActivity and then pops this entry.
                    LaunchedEffect(Unit) {
                        distributionEffect(bottomBarVM)
                        // The distribution module is an activity of its own; back returns to the menu.
                        context.startActivity(Intent(context, com.pelrazo.distributionaar.views.IntroActivity::class.java))
                        controller.navigateUp()
                    }
                }
                HiddentagServiceType.GENUINE_STORE -> {
                    LaunchedEffect(Unit){
                        genuineStoreEffect(bottomBarVM)
                    }

                    // The URL is the host plus the type's urlString with the system language
                    // appended as lang.
                    GenuineStoreRoute(
                        bottomBarVM=bottomBarVM,
                        padding=padding,
                        urlString="https://www.app-host.example${hiddentagServiceType.urlString}?lang=$lang"
                    ) {
                        controller.navigateUp()
                    }
                }
                HiddentagServiceType.LUXURY_GENUINE_SHOP -> {
                    val isBottomBarVisible=bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()

                    // Here the collected State object itself is passed to the effect, so it can
                    // read the current visibility.
                    LaunchedEffect(isBottomBarVisible.value) {
                        luxuryGenuineShopEffect(
                            isVisible=isBottomBarVisible,
                            bottomBarVM = bottomBarVM
                        )
                    }
                    // The type's urlString is used as given, without the host prefix the other
                    // service branches add.
                    LuxuryGenuineShopRoute(
                        bottomBarVM = bottomBarVM,
                        padding = padding,
                        urlString = HiddentagServiceType.LUXURY_GENUINE_SHOP.urlString,
                        moveToLogin = moveToLogin,
                        moveToSignUp = moveToSignUp
                    ) {
                        controller.navigateUp()
                    }
                }
            }
        }

        composable<WholeNavigationToOuterRoute.CustomerCenterDetail> {

            LaunchedEffect(Unit){
                customerCenterDetailEffect(bottomBarVM)
            }

            val customerCenterType=it.toRoute<WholeNavigationToOuterRoute.CustomerCenterDetail>().customerCenterType
            
            // Terms open in the terms web view and a report opens the report destination, both
            // pushed above this entry.
            CustomerCenterRoute(
                padding=padding,
                customerCenterType=customerCenterType,
                moveToTermsWebView={
                    customerTermsType->controller.navigateToCustomerCenterTermsWebView(customerTermsType)
                },
                moveToReport={
                    controller.navigateToCustomerCenterReport(it)
                }
            ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.CustomerCenterReportDetail> {

            LaunchedEffect(Unit){
                customerCenterReportEffect(bottomBarVM)
            }

            ReportRoute {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.CustomerCenterTermsWebView> {
            // Visibility is collected so the effect below re-runs whenever the flag changes on
            // this screen.
            val isBottomBarVisible=bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()

            LaunchedEffect(isBottomBarVisible.value) {
                customerCenterTermsWebViewEffect(bottomBarVM)
            }

            val customerTermsType=it.toRoute<WholeNavigationToOuterRoute.CustomerCenterTermsWebView>().customerTermsType
            
            // The URL is the host plus the terms type's urlPath. The account callbacks do nothing
            // here, while the chat callbacks push a chat detail or the trading chat list.
            CommonWebViewRoute(padding = padding,
                urlString = "https://www.app-host.example${customerTermsType.urlPath}",
                moveToMyPage = {},
                moveToSignUp = {_,_->
                    },
                moveToLogin = {},
                moveToPersonalChat={
                    controller.navigateToChatDetail(it,null) },
                moveToChatList={
                    controller.navigateToChatList(ChatListType.TRADING) }
            ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.ETCDetail> {

            LaunchedEffect(Unit){
                etcDetailEffect(bottomBarVM)
            }

            // The ETC type from the route picks what is shown. NOTICE shows the notice page at the
            // fixed service address.
            when (it.toRoute<WholeNavigationToOuterRoute.ETCDetail>().etcType) {
                ETCType.NOTICE -> {
                    NoticeRoute(
                        bottomBarVM=bottomBarVM,
                        padding=padding,
                        urlString="https://www.app-host.example:8030/service/notice"
                    ) {
                        controller.navigateUp()
                    }
                }
                ETCType.APP_REVIEW -> {

                }
            }
        }

        composable<WholeNavigationToOuterRoute.NotificationList> {

            LaunchedEffect(Unit){
                notificationListEffect(bottomBarVM)
            }
            
            // Back here goes through the named onBackPressed rather than a trailing lambda. A
            // notification detail gets the notification value, and a promotion opens the
            // participate screen.
            NotificationListRoute(
                padding=padding,
                onBackPressed={
                    controller.navigateUp()
                },
                moveToLogin=moveToLogin,
                moveToNotificationDetail={
                    controller.navigateToNotificationDetail(it)
                },
                moveToPromotionDetail = {
                    controller.navigateToPromotionParticipate(it)
                },
                moveToPromotionResult={
                    controller.navigateToPromotionLanding(promotionId = it.promotionInfoNo,
                        pushTokenInfoNo = it.pushTokenInfoNo,
                        userAddress = it.userAddress,
                        userBirthYear = it.userBirthYear,
                        userContact = it.userContact,
                        userMasterNo = it.userMasterNo,
                        userName = it.userName,
                        gpsData = it.gpsData,
                        navOptions = NavOptions.Builder().setPopUpTo(WholeNavigationToOuterRoute.PromotionParticipate::class, inclusive = true).build()
                    )
                }
            )
        }

        composable<WholeNavigationToOuterRoute.NotificationDetail> {

            LaunchedEffect(Unit){
                notificationDetailEffect(bottomBarVM)
            }
            
            val notificationId=it.toRoute<WholeNavigationToOuterRoute.NotificationDetail>().notificationId

            // A tapped link is sent on according to its text.
            NotificationDetailRoute(
                padding=padding,
                notificationId=notificationId,
                didTapLink={
                    if(it.contains("hiddenpick") || it.contains("hiddentagstore")){
                        controller.navigateWithLinkURL(it)
                    }else{
                        controller.navigateToCommonWebView(it)
                    }
                }
            ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.PromotionParticipate> {
            val isBottomBarVisible=bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()

            LaunchedEffect(isBottomBarVisible.value) {
                promotionParticipateEffect(bottomBarVM)
            }

            // The notification id selects which promotion the participation screen loads.
            val notificationId=it.toRoute<WholeNavigationToOuterRoute.PromotionParticipate>().notificationId

            InnerPromotionParticipateRoute(
                padding = padding,
                notificationId = notificationId,
                moveToLogin = {
                    moveToLogin()
                },
                moveToPromotionResult = {
                    controller.navigateToPromotionLanding(promotionId = it.promotionInfoNo,
                        pushTokenInfoNo = it.pushTokenInfoNo,
                        userAddress = it.userAddress,
                        userBirthYear = it.userBirthYear,
                        userContact = it.userContact,
                        userMasterNo = it.userMasterNo,
                        userName = it.userName,
                        gpsData = it.gpsData,
                        navOptions = NavOptions.Builder().setPopUpTo(WholeNavigationToOuterRoute.PromotionParticipate::class, inclusive = true).build()
                    )
                },
                onClickTerms = {},
                ) {
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.PromotionLanding> {
            val isBottomBarVisible=bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()

            LaunchedEffect(isBottomBarVisible.value){
                promotionLandingEffect(bottomBarVM)
            }
            
            // The eight values written by navigateToPromotionLanding are read back one by one from
            // the entry.
            val promotionInfoNo=it.toRoute<WholeNavigationToOuterRoute.PromotionLanding>().promotionInfoNo
            val pushTokenInfoNo=it.toRoute<WholeNavigationToOuterRoute.PromotionLanding>().pushTokenInfoNo
            val userAddress=it.toRoute<WholeNavigationToOuterRoute.PromotionLanding>().userAddress
            val userBirthYear=it.toRoute<WholeNavigationToOuterRoute.PromotionLanding>().userBirthYear
            val userContact=it.toRoute<WholeNavigationToOuterRoute.PromotionLanding>().userContact
            val userMasterNo=it.toRoute<WholeNavigationToOuterRoute.PromotionLanding>().userMasterNo
            val userName=it.toRoute<WholeNavigationToOuterRoute.PromotionLanding>().userName
            val gpsData=it.toRoute<WholeNavigationToOuterRoute.PromotionLanding>().gpsData

            // promotionInfoNo is handed over in its string form, and the other values pass through
            // unchanged.
            InnerPromotionResultRoute(
                padding = padding,
                promotionInfoNo = promotionInfoNo.toString(),
                pushTokenInfoNo = pushTokenInfoNo,
                userAddress = userAddress,
                userBirthYear = userBirthYear,
                userContact = userContact,
                userMasterNo = userMasterNo,
                userName = userName,
                gpsData = gpsData
            ) {
                controller.navigateUp()
            }
        }

        // Setting sets no bar state, so it keeps whatever the previous destination set.
        composable<WholeNavigationToOuterRoute.Setting> {
            SettingContent(
                padding = padding){
                controller.navigateUp()
            }
        }

        composable<WholeNavigationToOuterRoute.MoveWithLinkURL> {
            val isBottomBarVisible=bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()

            LaunchedEffect(isBottomBarVisible.value) {
                // The collected State is passed in, as in the luxury shop branch, so the effect
                // can read the current value.
                moveWithLinkUrlEffect(
                    isVisible=isBottomBarVisible,
                    bottomBarVM = bottomBarVM
                )
            }
            
            val linkURL=it.toRoute<WholeNavigationToOuterRoute.MoveWithLinkURL>().linkURL

            // The luxury shop screen is reused to show the raw link, for example one sent from
            // NotificationDetail, with no host prefix added.
            LuxuryGenuineShopRoute(
                bottomBarVM = bottomBarVM,
                padding = padding,
                urlString = linkURL,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp
            ) {
                controller.navigateUp()
            }
        }
    }
}
