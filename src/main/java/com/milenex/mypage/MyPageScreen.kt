/*
 * Builds the My Page screen. MyPageRoute connects a MyPageViewModel to the stateless MyPageScreen,
 * which draws a top bar, a row of four shortcut buttons, either a user section or a guest section,
 * a three-by-three grid of feature tiles, and the logout and delete-account dialogs. User data
 * starts as a JSON string read from HTSharedPreference and is replaced by whatever model.userState
 * emits; a non-null value counts as logged in. Many navigation callbacks check that state first
 * and send a guest to login. FeatureButtonColumnItem and FeatureGridItem are the two tile styles,
 * and dialog visibility lives in local remembered state, not in the view model.
 */
package com.milenex.mypage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milenex.data.AppUserBadgeEntity
import com.milenex.data.AppUserBadgeListWrapper
import com.milenex.data.AppUserRankInfoEntity
import com.milenex.data.ChatListType
import com.milenex.data.FullUserInfoEntity
import com.milenex.data.LoginType
import com.milenex.data.UserDeclarationEntity
import com.milenex.data.UserDeclarationListWrapper
import com.milenex.data.UserInfoEntity
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCard
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTBasicText
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.HiddenTagBackground
import com.milenex.designsystem.theme.HiddenTagGray_2
import com.milenex.designsystem.theme.HiddenTagMainBlue
import com.milenex.mypage.component.GuestSection
import com.milenex.mypage.component.UserInfoSection
import com.milenex.mypage.navigation.CommunityActivityType
import com.milenex.mypage.navigation.MyActivityType
import com.milenex.mypage.navigation.MyTradeType
import com.milenex.sharedpreference.HTSharedPreference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.serialization.json.Json

/**
 * Fixed FullUserInfoEntity with every nested part filled in: one badge in appUserBadgeList, one
 * entry in userDeclarationList, and non-zero activity counters. As a top-level val it is built
 * once, when the file's facade class is first initialised, and is shared by every reader.
 */
val userInfoMock = FullUserInfoEntity(
    appUserInfo = UserInfoEntity(
        no = 123L,
        type = 1L,
        id = "sampleUser123",
        attPushYn = 1L,
        deviceImei = "123456789012345",
        deviceOs = 1L,
        lang = "en",
        userNickname = "SampleUser",
        userBirthyear = "1990",
        userGender = "남자",
        userCountry = "대한민국",
        userImg = "https://example.com/user/profile.jpg",
        upUserImg = "https://example.com/user/uploaded_profile.jpg",
        totalPoint = 1500L,
        usePoint = 200L,
        scheduledPoint = 100L,
        exp = 500L,
        levelPoint = 120L,
        actPoint = 50L,
        userLikeCategory = 2L,
        userBadge = "gold_member",
        userBadgeName = "Gold Member",
        appGubun = 1L,
        badgeNo = 1L
    ),
    appUserRankInfo = AppUserRankInfoEntity(
        grank = 5L,
        userCountry = "kr",
        myRank = "5",
        userNickname = "SampleUser",
        userImg = "https://example.com/user/profile.jpg",
        deviceImei = "123456789012345",
        countryKo = "대한민국",
        countryCN = "中国",
        countryEn = "South Korea",
        countryJp = "韓国",
        countryTh = "เกาหลีใต้",
        countryVi = "Hàn Quốc",
        flagImg = "https://example.com/flags/kr.png",
        totalPoint = 1500L,
        customerCD = 98765L,
        imgPath = "https://example.com/user/profile.jpg",
    ),
    appUserBadgeList = AppUserBadgeListWrapper(
        appUserBadgeList = listOf(
            AppUserBadgeEntity(
                no = 1L,
                name = "Achiever",
                content = "Earned for reaching level 10",
                compensation = "Bonus Points",
                imgPath = "https://example.com/badges/achiever.png",
                imgPathGray = "https://example.com/badges/achiever_gray.png",
                albumFlag = 1L,
                backFlag = 0L,
                badgeNo = 1L
            )
        )
    ),
    userDeclarationList = UserDeclarationListWrapper(
        userDeclarationList = listOf(
            UserDeclarationEntity(
                receiveUser = 456L,
                userNickname = "ReportedUser",
                content = "Violation of community guidelines",
                createDate = "2024-11-01"
            )
        )
    ),
    userBuyCounter = 3,
    userSellCounter = 5,
    userLikeCounter = 10,
    userScanCounter = 20,
    userCommunityCounter = 7,
    userCommentCounter = 15
)


/**
 * Stateful entry point for the screen. It collects view-model errors into a snackbar, starts the
 * profile load, picks the starting user from shared preferences, and derives isUserLoggedIn. It
 * then hands MyPageScreen callbacks that either navigate directly or choose a route based on login
 * state at the moment of the click. The model defaults to a Hilt-provided instance, so callers
 * normally pass only the navigation lambdas.
 */
@Composable
fun MyPageRoute(
    model: MyPageViewModel = hiltViewModel(),
    padding: PaddingValues,
    moveToUpdateUserInfo: () -> Unit,
    moveToBadge: () -> Unit,
    moveToMyProduct: () -> Unit,
    moveToScanActivity: () -> Unit,
    moveToBookMark: () -> Unit,
    moveToCommunityActivityRecord: (CommunityActivityType) -> Unit,
    moveToMyTradeRecord: (MyTradeType) -> Unit,
    moveToChatList: (ChatListType) -> Unit,
    moveToMyActivityRecord: (MyActivityType) -> Unit,
    moveToBlockUserList: () -> Unit,
    onClickNotificationList: () -> Unit,
    moveToLogin: () -> Unit,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToCustomerCenter: () -> Unit,
    moveToFakeReport: () -> Unit,
    moveToNotice: () -> Unit,
    onBackPressed: () -> Unit,
    moveToSetting: () -> Unit
) {
    // Captured here because the snackbar helper and the shared-preference read both need a
    // Context, and neither runs in a composable scope where LocalContext could be read.
    val context = LocalContext.current
    // Remembered so the same host survives recomposition. The error collector writes to it, and
    // the Scaffold's SnackbarHost reads from it, so both must see one instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so collection starts once when the route enters composition and is cancelled
    // when it leaves. collectLatest cancels the handling of an earlier error if a new one arrives
    // before that handling finishes.
    LaunchedEffect(Unit) {
        model.errorFlow.collectLatest { errorMessage ->
            showMyPageSnackbar(snackbarHostState, context, errorMessage)
        }
    }

    // Kept as a separate effect so the load is not blocked behind the never-ending error
    // collection above. It runs once each time the route enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        model.loadUserProfile()
    }

    val showDialog = remember { mutableStateOf(false) }

    // [shared_pref]
    val userInfoPref = HTSharedPreference.getUserInfo(context)
    // Read and decoded on every recomposition, because neither step is remembered. A null
    // preference gives a null entity and therefore the guest layout. A stored string that is not
    // valid FullUserInfoEntity JSON makes Json.decodeFromString throw, which aborts this
    // composition.
    val entityFromSharedPref = userInfoPref?.let {
        Json.decodeFromString<FullUserInfoEntity>(it)
    }

    // The shared-preference entity is shown only until userState first emits; after that the
    // flow's value wins, including null. For example, if a user JSON is stored and the flow later
    // emits null after logout, the screen switches from UserInfoSection to GuestSection.
    val userInfoState = model.userState.collectAsStateWithLifecycle(initialValue = entityFromSharedPref)
    // Derived from userInfoState so the click lambdas below read the current login state when they
    // are invoked, not a value captured at an earlier composition.
    val isUserLoggedIn by remember { derivedStateOf { userInfoState.value != null } }

    // Logout, delete, login, customer centre, notice, back and settings are passed through
    // unguarded. The remaining actions branch on isUserLoggedIn. Sign-up always opens with
    // LoginType.EMAIL.
    MyPageScreen(
        entity = userInfoState.value,
        onLogout = model::logout,
        onUpdateUserInfoClick = { if(isUserLoggedIn) moveToUpdateUserInfo() else moveToLogin() },
        onDeleteAccount = model::deleteAccount,
        onBadgeClick = { if(isUserLoggedIn) moveToBadge() else moveToLogin() },
        onBookMarkClick = { if(isUserLoggedIn) moveToBookMark() else moveToLogin() },
        onMyProductClick = { if(isUserLoggedIn) moveToMyProduct() else moveToLogin() },
        onScanActivityClick = { if(isUserLoggedIn) moveToScanActivity() else moveToLogin() },
        onCommunityActivityRecordClick = { if(isUserLoggedIn) moveToCommunityActivityRecord(it) else moveToMyProduct() },
        onMyTradeRecordClick = { if(isUserLoggedIn) moveToMyTradeRecord(it) else moveToLogin() },
        onMyActivityRecordClick = { if(isUserLoggedIn) moveToMyActivityRecord(it) else moveToLogin() },
        onChatListClick = { if(isUserLoggedIn) moveToChatList(it) else moveToLogin() },
        onBlockUserListClick = { if(isUserLoggedIn) moveToBlockUserList() else moveToLogin() },
        onNotificationClick = { if(isUserLoggedIn) onClickNotificationList() else moveToLogin() },
        onLoginClick = moveToLogin,
        onSignUpClick = { moveToSignUp(LoginType.EMAIL, "") },
        state = snackbarHostState,
        onCustomerCenterClick = moveToCustomerCenter,
        onFakeReportClick = { if(isUserLoggedIn) moveToFakeReport() else moveToLogin() },
        onNoticeClick = moveToNotice,
        onBackPressed = onBackPressed,
        onSettingClick = moveToSetting
    )
}

/**
 * Circular shortcut button: a white-tinted icon on a HiddenTagMainBlue circle, with a label
 * underneath. The whole column is the click target, so tapping the label also fires onClick.
 */
@Composable
fun FeatureButtonColumnItem(
    modifier: Modifier = Modifier,
    iconRes: Int,
    textRes: Int,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The Box has no size of its own and wraps the padded image. With 16dp of padding around a
        // 24dp icon, the circle comes out 24 + 2×16 = 56dp across.
        Box(
            modifier = Modifier
                .background(color = HiddenTagMainBlue, shape = CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            // padding is applied before size, so the 16dp is outside the 24dp drawing area and
            // becomes the visible ring of blue around the icon.
            Image(
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = iconRes),
                contentDescription = "",
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
        // Fixed 4dp gap between the circle and its label.
        Spacer(modifier = Modifier.height(4.dp))
        // No maxLines is set, so a long label wraps onto more lines instead of being cut off, and
        // the item grows taller than its neighbours in the row.
        Text(
            text = stringResource(id = textRes),
            fontSize = 13.sp,
            overflow = TextOverflow.Clip,
        )
    }
}

/**
 * Grid tile with a 32dp icon tinted HiddenTagMainBlue over a bold 11sp label. Like
 * FeatureButtonColumnItem, the whole column is clickable.
 */
@Composable
fun FeatureGridItem(
    modifier: Modifier = Modifier,
    iconRes: Int,
    textRes: Int,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The tint replaces the drawable's own colours, so every grid icon renders in the main
        // blue whatever the resource contains.
        Image(
            modifier = Modifier
                .size(32.dp),
            painter = painterResource(id = iconRes),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(HiddenTagMainBlue)
        )
        // Same 4dp icon-to-label gap as the circular buttons.
        Spacer(modifier = Modifier.height(4.dp))

        // maxLines = 1 with TextOverflow.Clip cuts a long label at the tile edge without an
        // ellipsis, so all grid rows keep the same height.
        Text(
            text = stringResource(id = textRes),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Clip,
            maxLines = 1,
        )
    }
}

/**
 * Stateless layout driven by entity and callbacks, apart from two local dialog flags. A null
 * entity shows GuestSection and hides the delete-account link. A non-null entity shows
 * UserInfoSection and the link. Logout and deletion only open dialogs; the callbacks run after
 * confirmation.
 */
@Composable
fun MyPageScreen(
    entity: FullUserInfoEntity? = null,
    state: SnackbarHostState,
    onLogout: () -> Unit,
    onUpdateUserInfoClick: () -> Unit,
    onDeleteAccount: () -> Unit,
    onBadgeClick: () -> Unit,
    onBookMarkClick: () -> Unit,
    onMyProductClick: () -> Unit,
    onScanActivityClick: () -> Unit,
    onCommunityActivityRecordClick: (CommunityActivityType) -> Unit,
    onMyTradeRecordClick: (MyTradeType) -> Unit,
    onChatListClick: (ChatListType) -> Unit,
    onMyActivityRecordClick: (MyActivityType) -> Unit,
    onBlockUserListClick: () -> Unit,
    onNotificationClick: () -> Unit,
    onCustomerCenterClick: () -> Unit,
    onFakeReportClick: () -> Unit,
    onNoticeClick: () -> Unit,
    onBackPressed: () -> Unit,
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onSettingClick: () -> Unit,
) {
    // Local, remembered flags, so an open dialog is dropped if the screen leaves composition. They
    // are set by the user section's logout action and by the delete link.
    var logoutDialog by remember { mutableStateOf(false) }
    // Flag for the delete-account confirmation dialog, set only from the delete link, which exists
    // only when entity is non-null.
    var deleteDialog by remember { mutableStateOf(false) }

    // The top bar holds a notification icon and a settings icon. Both use noInteractionClickable,
    // and only the settings icon has a content description. The snackbar host is bound to the
    // state passed in from the route.
    Scaffold(
        topBar = {
            HTTopAppBar(
                titleRes = R.string.whole_text_menu_my_page,
                centerTitle = true,
                onBackClick = onBackPressed,
                titleColor = Color.White,
                iconColor = Color.White,
                shadowEnabled = false,
                backgroundColor = HiddenTagMainBlue,
                endContent = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_notification),
                        modifier = Modifier
                            .size(24.dp)
                            .noInteractionClickable { onNotificationClick() },
                        contentDescription = null,
                        tint = Color.White,
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    Icon(
                        painter = painterResource(id = R.drawable.ic_settings_full),
                        modifier = Modifier
                            .size(24.dp)
                            .noInteractionClickable { onSettingClick() },
                        contentDescription = stringResource(id = R.string.whole_desc_setting_icon),
                        tint = Color.White,
                    )
                }
            )
        },
        snackbarHost = { SnackbarHost(state) },
        containerColor = HiddenTagBackground
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Only this column scrolls. The dialogs are placed in the enclosing Box outside it, so
            // they do not move with the scrolled content.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Top margin between the app bar and the shortcut row.
                Spacer(modifier = Modifier.height(10.dp))

                // [공통: 고객센터, 배지, 허위신고, 기타 공지사항]
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each of the four buttons has weight(1f), so each gets a quarter of the row
                    // width after the 16dp horizontal padding. Because the weights fill the row,
                    // SpaceBetween leaves no extra space to distribute.
                    FeatureButtonColumnItem(
                        modifier = Modifier.weight(1f),
                        iconRes = R.drawable.ic_customer_service,
                        textRes = R.string.whole_title_cs,
                        onClick = onCustomerCenterClick
                    )
                    // Badge opens only for a logged-in user; the route sends guests to login
                    // instead.
                    FeatureButtonColumnItem(
                        modifier = Modifier.weight(1f),
                        iconRes = R.drawable.ic_main_badge,
                        textRes = R.string.my_page_text_badge,
                        onClick = onBadgeClick
                    )
                    // Guarded by the route the same way as the badge button.
                    FeatureButtonColumnItem(
                        modifier = Modifier.weight(1f),
                        iconRes = R.drawable.ic_fake_report,
                        textRes = R.string.whole_text_menu_report_fake,
                        onClick = onFakeReportClick
                    )
                    // Notices open for guests too, since the route passes moveToNotice through
                    // without a login check.
                    FeatureButtonColumnItem(
                        modifier = Modifier.weight(1f),
                        iconRes = R.drawable.ic_notice,
                        textRes = R.string.whole_text_bottom_menu_etc_notice,
                        onClick = onNoticeClick
                    )
                }

                // Gap between the shortcut row and the user or guest section.
                Spacer(modifier = Modifier.height(10.dp))

                // The non-null entity selects the user section. Its logout action only raises
                // logoutDialog, so logging out always goes through the confirmation dialog below.
                entity?.let {
                    UserInfoSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        userInfo = it,
                        moveToCommunityActivityRecord = onCommunityActivityRecordClick,
                        onClickToModify = onUpdateUserInfoClick,
                        onClickLogout = { logoutDialog = true }
                    )
                } ?: run {
                    // Fallback for a null entity: offers login and sign-up, both unguarded
                    // callbacks from the route.
                    GuestSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        onClickLogin = onLoginClick,
                        onClickSignUp = onSignUpClick
                    )
                }
                // Gap between the user or guest section and the feature card.
                Spacer(modifier = Modifier.height(10.dp))

                // The card's own onClick does nothing, so only the individual tiles react to taps.
                // Inside, three rows of three weighted tiles are spaced 32dp apart vertically.
                HTBasicCard(
                    onClick = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp, vertical = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(32.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // First row: activity purchases, then community buy and sell trade
                        // records.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Sends MyActivityType.PURCHASE through onMyActivityRecordClick, which
                            // the route guards by login state.
                            FeatureGridItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_purchase_history,
                                textRes = R.string.my_page_text_activity_buy,
                                onClick = {
                                    onMyActivityRecordClick(MyActivityType.PURCHASE)
                                }
                            )
                            // Buy and sell share one callback and differ only in the MyTradeType
                            // passed.
                            FeatureGridItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_purchased_items,
                                textRes = R.string.my_page_text_community_buy,
                                onClick = {
                                    onMyTradeRecordClick(MyTradeType.BUY)
                                }
                            )
                            // Same trade-record callback as the tile before it, this time with
                            // MyTradeType.SELL.
                            FeatureGridItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_sell_items,
                                textRes = R.string.my_page_text_community_sell,
                                onClick = {
                                    onMyTradeRecordClick(MyTradeType.SELL)
                                }
                            )
                        }

                        // Second row: my products, scan activity and activity applications.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Plain callback with no type argument, guarded by the route.
                            FeatureGridItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_my_products,
                                textRes = R.string.my_page_text_my_scan,
                                onClick = onMyProductClick
                            )
                            // Scan activity; guarded by the route like the other tiles.
                            FeatureGridItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_scan_activity,
                                textRes = R.string.my_page_text_scan,
                                onClick = onScanActivityClick
                            )
                            // Reuses the activity-record callback with MyActivityType.APPLY, so
                            // purchase and apply records share one route destination.
                            FeatureGridItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_apply_history,
                                textRes = R.string.my_page_text_activity_apply,
                                onClick = {
                                    onMyActivityRecordClick(MyActivityType.APPLY)
                                }
                            )
                        }

                        // Third row: chat, bookmarks and blocked users.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Always opens the PERSONAL chat list; no other ChatListType is
                            // reachable from this screen.
                            FeatureGridItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_bottom_tab_chat,
                                textRes = R.string.my_page_text_chat,
                                onClick = {
                                    onChatListClick(ChatListType.PERSONAL)
                                }
                            )
                            // Bookmark list; the route sends guests to login.
                            FeatureGridItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_bookmark,
                                textRes = R.string.whole_text_menu_book_mark,
                                onClick = onBookMarkClick
                            )
                            // Blocked-user list; the route sends guests to login.
                            FeatureGridItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_blocked_user,
                                textRes = R.string.my_page_text_block,
                                onClick = onBlockUserListClick
                            )
                        }
                    }
                })

                // The delete-account link is shown only for a non-null entity, so a guest can
                // never open the delete dialog.
                entity?.let {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Small grey text, right-aligned by the End arrangement of its row.
                        HTBasicText(
                            text = stringResource(id = R.string.my_page_text_delete),
                            modifier = Modifier
                                .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 16.dp)
                                .noInteractionClickable {
                                    // Only raises the flag; nothing is deleted until the dialog is
                                    // confirmed.
                                    deleteDialog = true
                                },
                            color = HiddenTagGray_2,
                            fontSize = 12.sp,
                            textAlign = TextAlign.End,
                        )
                    }
                }
            }

            // Confirming clears the flag before calling onLogout, so the dialog closes whatever
            // logout then does to the user state. Because of the else-if, at most one dialog is
            // shown, and logout takes precedence if both flags are set.
            if (logoutDialog) {
                // The dialog body comes from ComposableSingletons.lambda1. Cancel and outside taps
                // only clear logoutDialog.
                HTBasicDialog(
                    showCancelButton = true,
                    cancelable = true,
                    onConfirm = {
                        logoutDialog = false
                        onLogout()
                    },
                    onDismiss = { logoutDialog = false },
                    content = {
                        ComposableSingletons.lambda1()
                    },
                )
            } else if (deleteDialog) {
                // Same pattern as the logout dialog: confirming clears deleteDialog and then calls
                // onDeleteAccount, which the route binds to model::deleteAccount. Its body comes
                // from ComposableSingletons.lambda2.
                HTBasicDialog(
                    showCancelButton = true,
                    cancelable = true,
                    onConfirm = {
                        deleteDialog = false
                        onDeleteAccount()
                    },
                    onDismiss = { deleteDialog = false },
                    content = {
                        ComposableSingletons.lambda2()
                    },
                )
            }
        }
    }
}
