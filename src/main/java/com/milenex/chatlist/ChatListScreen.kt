/*
 * Shows the user's chat lists as two swipeable tabs, one for each ChatListType, with a button that
 * opens a tutorial sheet for the tab on screen. ChatListRoute connects the view model: it collects
 * both list states, turns the two error flows into snackbars, and passes everything to
 * ChatListScreen. ChatListScreen lays out the app bar, snackbar host, pager and tutorial overlay.
 * ChatListPager requests a page's list through onTabSelected each time the page changes, and shows
 * a spinner while that state is Loading and rows once it is Success. Page indices and
 * ChatListType.value must agree, because the first page, the fetch dispatch and the page content
 * are all chosen by comparing against value.
 */
package com.milenex.chatlist

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.ChatListType
import com.milenex.data.PersonalChatListItem
import com.milenex.data.TradeChatListItem
import com.milenex.data.TutorialType
import com.milenex.data.UserInfo
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.tutorial.tutorial.TutorialScreen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * chatListType picks both the first page shown and the first list fetched. After that, pagerState
 * drives which list is requested. BackHandler and the top bar's back button both end in
 * onBackPressed.
 */
@Composable
fun ChatListRoute(
    vm: ChatListViewModel = hiltViewModel(),
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    chatListType: ChatListType,
    moveToChatDetail: (ChatListType) -> Unit,
    onBackPressed: () -> Unit,
) {

    // The entries give the page count and the tab order. An entry's position must equal its value,
    // or a tab would show and fetch the other list.
    val list = ChatListType.entries
    // Example: with chatListType TRADING the pager starts on page TRADING.value, so the trading
    // tab is already selected on the first frame.
    val pagerState = rememberPagerState(
        initialPage = when(chatListType){
            ChatListType.PERSONAL -> ChatListType.PERSONAL.value
            ChatListType.TRADING -> ChatListType.TRADING.value
        },
        pageCount = { list.size }
    )

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and picks
    // up the latest state when it resumes.
    val personalUiState = vm.personalUiState.collectAsStateWithLifecycle()
    val tradeUiState = vm.tradeUiState.collectAsStateWithLifecycle()

    // Remembered so one host survives recomposition. Both error collectors and the Scaffold's
    // SnackbarHost share it.
    val snackBarHostState = remember { SnackbarHostState() }

    // Only the starting tab is loaded here. The other list is fetched through onTabSelected, which
    // the pager calls whenever its current page changes.
    LaunchedEffect(Unit) {
        when(chatListType){
            ChatListType.PERSONAL -> vm.getPersonalChatList()
            ChatListType.TRADING -> vm.getTradingChatList()
        }
    }

    // Captured here to turn the string resource ids sent on errorFlow into text.
    val context = LocalContext.current

    // errorFlow carries string resource ids. collectLatest cancels a snackbar still waiting on the
    // previous error when a new one arrives, so older errors do not pile up.
    LaunchedEffect(Unit) {
        vm.errorFlow.collectLatest { error ->
            snackBarHostState.showSnackbar(context.getString(error))
        }
    }

    // A separate effect, so both flows are collected at the same time. Both write to the same
    // host, which shows one snackbar at a time.
    LaunchedEffect(Unit) {
        // A server error with an empty message shows the fixed fallback text instead.
        vm.serverErrorFlow.collectLatest { errorMessage ->
            snackBarHostState.showSnackbar(
                errorMessage.ifEmpty { "서버 오류가 발생했습니다." }
            )
        }
    }

    // Takes over system back for as long as this route is composed.
    BackHandler {
        onBackPressed()
    }

    ChatListScreen(
        modifier = Modifier.padding(padding),
        list = list,
        state = pagerState,
        personalState = personalUiState.value,
        tradeState = tradeUiState.value,
        snackBarHostState = snackBarHostState,
        moveToChatDetail = moveToChatDetail,
        onTabSelected = {
            when(it){
                // A page number that matches neither value falls through the when, and nothing is
                // fetched.
                ChatListType.PERSONAL.value -> vm.getPersonalChatList()
                ChatListType.TRADING.value -> vm.getTradingChatList()
            }
        },
        onBackPressed = onBackPressed
    )

}

/**
 * Holds no state except the tutorial flag. Data and callbacks all come from the caller. modifier
 * is applied to the Box inside the Scaffold content, not to the Scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatListScreen(
    modifier: Modifier = Modifier,
    list: List<ChatListType>,
    state: PagerState,
    personalState: ChatListUiState<List<PersonalChatListItem>>,
    tradeState: ChatListUiState<List<TradeChatListItem>>,
    snackBarHostState: SnackbarHostState,
    moveToChatDetail: (ChatListType) -> Unit,
    onTabSelected: (Int) -> Unit,
    onBackPressed: () -> Unit
) {
    // Plain remember, so the flag resets to false if this composable leaves composition or the
    // activity is recreated.
    var showTutorial by remember { mutableStateOf(false) }

    Scaffold (
        topBar = {
            HTTopAppBar(
                titleRes = R.string.chat_list_title,
                showBackButton = true,
                onBackClick = onBackPressed,
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        },
        containerColor = hiddenTagLightBlue
    ){ innerPadding ->
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            // innerPadding keeps the tabs below the top bar. The help button is not padded by it
            // and sits at the Box's bottom end.
            ChatListPager(
                Modifier.padding(innerPadding),
                personalState,
                tradeState,
                list,
                state,
                { onTabSelected(it) },
                moveToChatDetail
            )
            // Placed after the pager in the same Box, so it is drawn above the list. Tapping it
            // only sets showTutorial.
            IconButton(
                onClick = {
                    showTutorial = true
                },
                modifier = Modifier
                    .padding(24.dp)
                    .size(48.dp)
                    .align(Alignment.BottomEnd)
                    .background(
                        hiddenTagLightBlue,
                        RoundedCornerShape(16.dp)
                    ),
                colors = IconButtonDefaults.iconButtonColors(containerColor = hiddenTagLightBlue)
            ) {
                Icon(
                    modifier = Modifier
                        .size(22.dp),
                    painter = painterResource(R.drawable.ic_option_question),
                    contentDescription = ""
                )
            }
        }
        // Composed as a second child of the Scaffold content, outside the Box. It stays until
        // TutorialScreen calls its trailing lambda.
        if (showTutorial) {
            // Tutorial types are numbered from 1 while pages start at 0: page 0 asks fromValue(1)
            // and page 1 asks fromValue(2). A null result gives an empty pager and an empty list.
            val tutorialType = TutorialType.fromValue(state.currentPage + 1)
            // One tutorial page per entry of the chosen type's data. A new state is remembered
            // each time the overlay enters composition, so reopening starts on its first page.
            val tutorialState = rememberPagerState { tutorialType?.data?.size ?: 0 }
            // skipPartiallyExpanded opens the sheet straight to full height.
            val modalBottomSheetState =
                rememberModalBottomSheetState(skipPartiallyExpanded = true)
            TutorialScreen(
                modifier = Modifier.fillMaxSize(),
                pagerState = tutorialState,
                sheetState = modalBottomSheetState,
                tutorialList = tutorialType?.data ?: listOf()
            ) {
                // Clearing the flag removes TutorialScreen from composition, and that is what
                // closes it.
                showTutorial = false
            }
        }
    }
}

/**
 * The tab row and the pager share pagerState. A tab click scrolls the pager, and the pager's
 * current page selects the tab, so both stay in step whichever one the user touches.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ChatListPager(
    modifier: Modifier = Modifier,
    personalState: ChatListUiState<List<PersonalChatListItem>>,
    tradeState: ChatListUiState<List<TradeChatListItem>>,
    list: List<ChatListType>,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit,
    moveToChatDetail: (ChatListType) -> Unit,
) {

    val context = LocalContext.current
    // Needed because animateScrollToPage suspends, while a tab's onClick is not a coroutine.
    val scope = rememberCoroutineScope()
    // Reading currentPage here makes this composable recompose, and restarts the effect below,
    // whenever the page changes.
    val currentPage = pagerState.currentPage

    // The list of the page shown is fetched whether it was reached by a tab click or a swipe.
    LaunchedEffect(currentPage) {
        // Runs on first composition and after every page change. A list is therefore requested
        // again each time its tab is revisited.
        onTabSelected(currentPage)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SecondaryTabRow(
            selectedTabIndex = currentPage
        ) {
            // Tabs are built in list order, so a tab's index is the same number as its page.
            list.forEachIndexed { index, type ->
                Tab(
                    selected = currentPage == index,
                    onClick = {
                        scope.launch {
                            // The click only moves the pager. When currentPage then changes, the
                            // LaunchedEffect above does the fetch.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    unselectedContentColor = Color.Gray,
                    modifier = Modifier.background(Color.White)
                ) {
                    // type.title is a string resource id.
                    Text(
                        modifier = Modifier.padding(vertical = 8.dp),
                        text = stringResource(type.title),
                        fontSize = 14.sp
                    )
                }
            }
        }

        // Each page's content is chosen by its index. An index equal to neither value draws
        // nothing.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            when(page){
                ChatListType.PERSONAL.value -> {
                    when(personalState){
                        // While the state is Loading, the whole page is a white surface with only
                        // a centred spinner. The align on the indicator overrides the Box's
                        // TopStart alignment.
                        ChatListUiState.Loading -> {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.White),
                                contentAlignment = Alignment.TopStart
                            ) {
                                HTBasicCircleIndicator(modifier = Modifier.align(Alignment.Center))
                            }
                        }
                        is ChatListUiState.Success -> {

                            // An empty list gives a white page with no rows.
                            val personalList = personalState.data

                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.White),
                            ) {
                                // Rows are keyed by position; the click stores the tapped item
                                // for the chat screen, then passes the list type to moveToChatDetail.
                                items(
                                    count = personalList.size,
                                    contentType = PersonalChatItemContentType(personalList)
                                ) { index ->
                                    PersonalChatListItemEntry(personalList, index, context, moveToChatDetail)
                                }
                            }
                        }
                    }
                }
                // Mirrors the personal page, with trade items and its own state.
                ChatListType.TRADING.value -> {
                    when(tradeState){
                        ChatListUiState.Loading -> {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.White),
                                contentAlignment = Alignment.TopStart
                            ) {
                                HTBasicCircleIndicator(modifier = Modifier.align(Alignment.Center))
                            }
                        }
                        is ChatListUiState.Success -> {

                            val tradeList = tradeState.data

                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.White),
                            ) {
                                // Built like the personal list above, from tradeList and
                                // TradeChatItemContentType.
                                items(
                                    count = tradeList.size,
                                    contentType = TradeChatItemContentType(tradeList)
                                ) { index ->
                                    TradeChatListItemEntry(tradeList, index, context, moveToChatDetail)
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}

/**
 * A personal item holds both participants. The row shows whichever side is not the signed-in user.
 */
@Composable
fun PersonalChatListItemContent(
    modifier: Modifier = Modifier,
    item: PersonalChatListItem,
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        val context = LocalContext.current
        // The user number is compared as a string, so recipientNo and senderNo go through toString
        // first. If it matches neither, the row shows the default image and an empty name.
        val userMasterNo = UserInfo.getUserMasterNo()

        // The other participant's image, or the default profile image
        val imageUrl =
            if (userMasterNo == item.recipientNo.toString()){
                // Example: user number "7" and recipientNo 7 pick senderImg, appended to the image
                // host. If senderImg is null, the model becomes the drawable id. The model is
                // therefore either a URL string or a resource id, and Coil loads both.
                item.senderImg?.let { "https://images.example/$it" }?: R.drawable.ic_user_default_profile
            } else if (userMasterNo == item.senderNo.toString()) {
                item.recipientImg?.let { "https://images.example/$it" }?: R.drawable.ic_user_default_profile
            } else {
                R.drawable.ic_user_default_profile
            }

        // error covers a URL that fails to load, so a bad path also ends on the default image.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(imageUrl)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(8.dp)),
            error = painterResource(id = R.drawable.ic_user_default_profile),
            contentScale = ContentScale.Crop,
        )

        Spacer(modifier = Modifier.width(16.dp))

        // Chosen by the same two checks, on the same userMasterNo, as the image. The name and the
        // picture therefore come from the same side.
        val nickName =
            if (userMasterNo == item.recipientNo.toString()){
                // A null nickname shows as empty text.
                item.senderNickName?: ""
            } else if (userMasterNo == item.senderNo.toString()) {
                item.recipientNickName?: ""
            } else {
                ""
            }

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = nickName,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )

    }

}

/**
 * Trade rows stack two images in a 50 dp box: the item's imgPath as the large square picture, and
 * a small round badge at the bottom end.
 */
@Composable
fun TradeChatListItemContent(
    modifier: Modifier = Modifier,
    item: TradeChatListItem,
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        val context = LocalContext.current
        val userMasterNo = UserInfo.getUserMasterNo()

        Box(
            modifier = Modifier.size(50.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // When the user is the recipient, the badge uses buyImg and the name uses buyNickName.
            // When the user is the sender, they use selImg and selNickName. If neither matches,
            // the box stays empty.
            if (userMasterNo == item.recipientNo.toString()){
                // imgPath is used in both branches, so the large picture is the same whichever
                // side the user is on.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data("https://images.example/${item.imgPath}")
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(50.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    error = painterResource(id = R.drawable.ic_user_default_profile),
                    contentScale = ContentScale.Crop,
                )
                // Placed after the main image, so it is drawn on top. The 4 dp padding comes
                // before the clip, leaving a 24 dp circle inside the 32 dp slot.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data("https://images.example/${item.buyImg}")
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(32.dp)
                        .padding(4.dp)
                        .clip(CircleShape),
                    error = painterResource(id = R.drawable.ic_user_default_profile),
                    contentScale = ContentScale.Crop,
                )
            } else if (userMasterNo == item.senderNo.toString()) {
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data("https://images.example/${item.imgPath}")
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(50.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    error = painterResource(id = R.drawable.ic_user_default_profile),
                    contentScale = ContentScale.Crop,
                )
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data("https://images.example/${item.selImg}")
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(32.dp)
                        .padding(4.dp)
                        .clip(CircleShape),
                    error = painterResource(id = R.drawable.ic_user_default_profile),
                    contentScale = ContentScale.Crop,
                )
            }
        }


        // The spacer is laid out even when the image box is empty, so names line up across rows.
        Spacer(modifier = Modifier.width(16.dp))

        // Uses the same two checks as the images. A null name shows as empty text.
        val nickName =
            if (userMasterNo == item.recipientNo.toString()){
                item.buyNickName?: ""
            } else if (userMasterNo == item.senderNo.toString()) {
                item.selNickName?: ""
            } else {
                ""
            }

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = nickName,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )

    }

}
