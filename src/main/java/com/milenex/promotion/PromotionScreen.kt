/*
 * Shows a paged promotion list with one tab per PromotionListType, fed by PromotionViewModel.
 * PromotionRoute collects the view model's flows and int states and turns list requests into view
 * model calls, always storing the requested page number before fetching. PromotionScreen waits on
 * the count state before showing PromotionPager, which maps each tab index to a list type and
 * reloads page 1 whenever the pager's current page changes. Only the visible pager page renders
 * the list state; PromotionListContent asks for the next page near the end of a full page, and
 * PromotionItem draws one row with a status badge.
 */
package com.milenex.promotion

import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milenex.data.promotion.PromotionListType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.data.UserInfo
import com.milenex.designsystem.theme.HiddenTagGray_2
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.network.retrofit.model.promotion.InnerPromotionType
import com.milenex.network.retrofit.model.promotion.PromotionEntity
import com.milenex.network.retrofit.model.promotion.PromotionListCountItemEntity
import com.milenex.locationmanager.GpsManager
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Binds the view model to the stateless screen, so the screen only ever deals in type and page
 * numbers while the page bookkeeping stays here.
 */
@Composable
fun PromotionRoute(
    model: PromotionViewModel = hiltViewModel(),
    padding: PaddingValues,
    moveToPromotionDetail: (String, String, Boolean) -> Unit,
    moveToInnerPromotionResult: (Int, Int, String, String, String, String, String, String) -> Unit,
    onBackPressed: () -> Unit
) {
    // uiState carries count items and decides whether anything is shown, while eventState carries
    // the promotion list that fills the visible pager page.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val eventState by model.promotionUiState.collectAsStateWithLifecycle()
    val scanCount by model.scanCount
    val rewardsCount by model.rewardsCount
    val pushCount by model.pushCount
    // currentPromotionListPage is written through intValue below, so this delegate reads the
    // current int and recomposes the screen whenever a request changes it.
    val currentPromotionListPage by model.currentPromotionListPage

    // getPromotionList stores the page before fetching, so the next-page check in
    // PromotionListContent compares the list size against the page just asked for.
    // setCurrentPromotionListPage resets it to 1 before fetching a type without a page argument;
    // for example, after scrolling to page 3 of one tab, switching tabs restarts the count at 1.
    PromotionScreen(
        modifier = Modifier.padding(padding),
        uiState = uiState,
        eventState = eventState,
        scanCount = scanCount,
        rewardsCount = rewardsCount,
        pushCount = pushCount,
        currentPromotionListPage = currentPromotionListPage,
        getPromotionList = { type, page ->
            model.currentPromotionListPage.intValue = page
            model.getPromotionList(type, page)
        },
        setCurrentPromotionListPage = { type ->
            model.currentPromotionListPage.intValue = 1
            model.getPromotionList(type)
        },
        onPromotionClick = moveToPromotionDetail,
        movetToInnerPromotionResult = moveToInnerPromotionResult,
        onBackPressed = onBackPressed
    )
}

/**
 * Stateless layout of the promotion screen: a top bar with a back button over a light blue
 * background, with content chosen from uiState alone.
 */
@Composable
fun PromotionScreen(
    modifier: Modifier = Modifier,
    uiState: PromotionUiState<List<PromotionListCountItemEntity>>,
    eventState: PromotionUiState<List<PromotionEntity>>,
    scanCount: Int,
    rewardsCount: Int,
    pushCount: Int,
    currentPromotionListPage: Int,
    getPromotionList: (Int, Int) -> Unit,
    setCurrentPromotionListPage: (Int) -> Unit,
    onPromotionClick: (String, String, Boolean) -> Unit,
    movetToInnerPromotionResult: (Int, Int, String, String, String, String, String, String) -> Unit,
    onBackPressed: () -> Unit
) {
    // The top bar's back button and every error dialog's confirm button call the same
    // onBackPressed, so each of them leaves the screen.
    Scaffold(
        topBar = {
            HTTopAppBar(
                titleRes = R.string.promotion_title,
                showBackButton = true,
                onBackClick = onBackPressed
            )
        },
    ) { innerPadding ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(hiddenTagLightBlue)
        ) {
            // The inner Box applies the Scaffold padding so content starts below the top bar,
            // while the outer Box takes the caller's padding and the background colour.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // Loading draws nothing at all, not even a spinner; Success hands everything to
                // the pager, and Failure shows a dismissible dialog whose confirm leaves the
                // screen.
                when (uiState) {
                    PromotionUiState.Loading -> { }
                    is PromotionUiState.Success -> {
                        PromotionPager(
                            modifier = Modifier,
                            eventState = eventState,
                            currentPromotionListPage = currentPromotionListPage,
                            getPromotionList = getPromotionList,
                            onClickPromotionType = setCurrentPromotionListPage,
                            onPromotionClick = onPromotionClick,
                            movetToInnerPromotionResult = movetToInnerPromotionResult,
                            onBackPressed = onBackPressed
                        )
                    }
                    is PromotionUiState.Failure -> {
                        HTBasicDialog(
                            cancelable =  true,
                            onConfirm = onBackPressed,
                            content = ComposableSingletonsPromotionScreenKt.lambda1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Tab row plus horizontal pager, with one page per PromotionListType entry. The tab index doubles
 * as the Int list type sent with every list request.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionPager(
    modifier: Modifier = Modifier,
    eventState: PromotionUiState<List<PromotionEntity>>,
    currentPromotionListPage: Int,
    getPromotionList: (Int, Int) -> Unit,
    onClickPromotionType: (Int) -> Unit,
    onPromotionClick: (String, String, Boolean) -> Unit,
    movetToInnerPromotionResult: (Int, Int, String, String, String, String, String, String) -> Unit,
    onBackPressed: () -> Unit
) {
    // Tied to this composition, so a scroll started by a tab click is cancelled if the pager
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // The tab count and order come from PromotionListType.entries, and a tab's index is the type
    // number it requests, so reordering the entries changes which list each tab loads.
    val titles = PromotionListType.entries.map { stringResource(id = it.title) }

    // The page count is read through a lambda over titles, so it always equals the number of tabs.
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
        pageCount = { titles.size }
    )

    // Keyed on the current page, so it runs once for page 0 on first composition and again each
    // time the current page changes, by swipe or by tab click. Each run reloads page 1 of that
    // type.
    LaunchedEffect(key1 = pagerState.currentPage) {
        onClickPromotionType(pagerState.currentPage)
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The selected tab and its indicator both follow the pager's current page, so a swipe
        // moves the tab highlight without any extra state.
        SecondaryTabRow(
            selectedTabIndex = pagerState.currentPage,
            indicator = {
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(pagerState.currentPage, matchContentSize = false),
                    height = 2.dp,
                    color = hiddenTagMainBlue
                )
            }
        ) {
            // A tab click starts an animated scroll in the coroutine scope and also asks at once
            // for page 1 of that tab's type, without waiting for the scroll to finish.
            titles.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch { scrollPagerToPage(pagerState, index) }
                        onClickPromotionType(index)
                    },
                    modifier = Modifier.background(Color.White),
                    selectedContentColor = hiddenTagMainBlue,
                    unselectedContentColor = Color.LightGray
                ) {
                    // The label colour is set directly from the selection state: black for the
                    // current page and light gray otherwise, on top of the Tab's own content
                    // colours.
                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
                        color = if (pagerState.currentPage == index)
                            Color.Black
                        else
                            Color.LightGray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }

        // Pages other than the current one get Loading as the when subject, so neighbours shown
        // during a swipe display a spinner instead of the list, which belongs to the current type
        // only.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
        ) { pageIndex ->

            when (if (pageIndex == pagerState.currentPage) eventState else PromotionUiState.Loading) {
                PromotionUiState.Loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        HTBasicCircleIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }

                is PromotionUiState.Success -> {
                    // The cast holds because this branch is reached only when the when subject was
                    // eventState itself, which happens only for the current page.
                    val promotionList = (eventState as PromotionUiState.Success).data
                    // Next-page requests are bound to pageIndex, so a list only ever asks for more
                    // rows of its own type.
                    PromotionListContent(
                        promotionList = promotionList,
                        currentPromotionListPage = currentPromotionListPage,
                        getPromotionList = { getPromotionList(pageIndex, it) },
                        onPromotionClick = onPromotionClick,
                        movetToInnerPromotionResult = movetToInnerPromotionResult
                    )
                }

                is PromotionUiState.Failure -> {
                    // A failed list load shows the same dialog as a failed count load; confirming
                    // it leaves the screen rather than retrying.
                    HTBasicDialog(
                        cancelable =  true,
                        onConfirm = onBackPressed,
                        content = ComposableSingletonsPromotionScreenKt.lambda2
                    )
                }
            }

        }
    }
}

/**
 * Lazy list of promotion rows. A row tap opens an external promotion's landing page with the row
 * summary and its participation flag, or an inner promotion's result with the user's data and
 * the current "latitude;longitude". The next page is requested near the end of a full page.
 */
@Composable
fun PromotionListContent(
    modifier: Modifier = Modifier,
    currentPromotionListPage: Int,
    promotionList: List<PromotionEntity>,
    getPromotionList: (Int) -> Unit,
    onPromotionClick: (String, String, Boolean) -> Unit,
    movetToInnerPromotionResult: (Int, Int, String, String, String, String, String, String) -> Unit
) {
    // Needed by GpsManager when an inner promotion row is tapped.
    val context = LocalContext.current

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The next-page check runs while the second-to-last row is being composed, so loading
        // starts before the user reaches the very end.
        itemsIndexed(promotionList) { position, entity ->
            // Request the next page when the second-to-last item of a full page is shown
            if (position == promotionList.size - 1 - 1) {
                // A page counts as full when the size equals the page number times 20. For
                // example, on page 2 with 40 rows, showing position 38 requests page 3; with 35
                // rows no request is made. Lists of fewer than two rows never match any position,
                // so they never request more.
                if (promotionList.size == currentPromotionListPage * 20) getPromotionList(
                    currentPromotionListPage + 1)
            }

            // What a tap does depends only on innerPromotionType. NONE opens the external landing
            // path; any other value opens the inner promotion result.
            PromotionItem(
                entity = entity,
                onPromotionClick = { promotionDetail ->
                    if (entity.innerPromotionType == InnerPromotionType.NONE.value) {
                        // A missing landing path is passed on as an empty string. The detail text
                        // is the row's multi-line message from PromotionItem.
                        onPromotionClick(entity.landingPath ?: "", promotionDetail, entity.isParted)
                    } else {
                        // 내부 프로모션
                        // Without a GPS fix, the coordinates "0.0000000;0.0000000" are sent.
                        val location = GpsManager.getInstance(context).location
                            ?: Location("").apply {
                                latitude = 0.0
                                longitude = 0.0
                            }
                        // Arguments go in this order: promotion number, push token number (0 when
                        // null), address, birth year, phone, user master number (empty when null),
                        // name, and then "latitude;longitude". Each coordinate is formatted with
                        // seven decimals under Locale.KOREA whatever the device locale is. For
                        // example, latitude 37.566543219 becomes "37.5665432".
                        movetToInnerPromotionResult(
                            entity.promotionInfoNo,
                            entity.pushTokenInfoNo ?: 0,
                            entity.userAddress,
                            entity.userBirthYear,
                            entity.userPhoneNumber,
                            UserInfo.getLongUserMasterNo()?.toString() ?: "",
                            entity.userName,
                            String.format(Locale.KOREA, "%.7f", location.latitude) + ";" +
                                String.format(Locale.KOREA, "%.7f", location.longitude)
                        )
                    }
                }
            )

            // The divider follows every row, including the last one.
            HorizontalDivider(color = HiddenTagGray_2)
        }
    }
}

/**
 * One promotion row: status and name over a date range on the left, an optional badge and an arrow
 * on the right. Tapping it passes the row summary to onPromotionClick.
 */
@Composable
fun PromotionItem(
    modifier: Modifier = Modifier,
    entity: PromotionEntity,
    onPromotionClick: (String) -> Unit
) {

    // The summary joins the customer name, the promotion name, "start~end" and the part time with
    // newlines, giving four lines in that order.
    val message = with(entity) {
        "$customerName" +
                "\n" +
                promotionName +
                "\n" +
                "$startDt~$endDt" +
                "\n" +
                promotionPartTime
    }

    // Result fields are read here, their values are not used
    if (entity.isEnded) {
        when {
            entity.promotionType < 4 -> {
                if (entity.promotionRank > 0) {
                    entity.promotionRank
                    entity.userName
                    entity.userAge
                    entity.userAddress
                    entity.userPhoneNumber
                }
            }
            entity.promotionType == 4 -> {
                if (entity.saveCount == entity.totalCount) {
                    entity.promotionName
                    entity.userAge
                    entity.userAddress
                    entity.userPhoneNumber
                } else {
                    entity.saveCount
                    entity.totalCount
                }
            }
            entity.isParted && entity.promotionRank > 0 -> {
                entity.promotionRank
                entity.promotionName
                entity.userAge
                entity.userAddress
                entity.userPhoneNumber
            }
        }
    } else {
        when {
            entity.promotionType < 4 -> {
                if (entity.promotionRank > 0) {
                    entity.promotionRank
                    entity.userName
                    entity.userAge
                    entity.userAddress
                    entity.userPhoneNumber
                }
            }
            entity.promotionType == 4 -> {
                if (entity.saveCount == entity.totalCount) {
                    entity.userName
                    entity.userAge
                    entity.userAddress
                    entity.userPhoneNumber
                } else {
                    entity.saveCount
                    entity.totalCount
                }
            }
            entity.isParted && entity.promotionRank > 0 -> {
                entity.promotionRank
                entity.userName
                entity.userAge
                entity.userAddress
                entity.userPhoneNumber
            }
        }
    }

    // The click handler sits on the padded Row, so the tap area covers the whole row inside its
    // padding, and each tap sends the summary built above.
    Row(
        modifier = modifier.fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .noInteractionClickable(
                onClick = {
                    onPromotionClick(message)
                }
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left over after the badge and arrow, so a
        // long name cannot push them off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Shows the ended label when isEnded is set and the in-progress label otherwise.
                Text(
                    text = if(entity.isEnded) {
                        stringResource(
                            id = R.string.promotion_text_end
                        )
                    } else {
                        stringResource(
                            id = R.string.promotion_text_ing
                        )
                    },
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )

                Spacer(modifier = Modifier.width(4.dp))

                // The promotion name is set to overflow with an ellipsis instead of wrapping.
                Text(
                    text = entity.promotionName,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            // The raw start and end values are shown as "start~end" with no date formatting.
            Text(
                text = "${entity.startDt}~${entity.endDt}",
                color = Color.LightGray,
                fontSize = 10.sp,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge is left out only for the NORMAL inner type; NONE and every other value
            // show it.
            if (entity.innerPromotionType != InnerPromotionType.NORMAL.value) {
                // For an ended row: types below 4 show win if the rank is above 0, else lose; type
                // 4 shows complete when saveCount equals totalCount, else not complete; types
                // above 4 show win or lose by rank if the user took part, else empty text. A
                // running row differs: types below 4 with no rank show lose only if the user took
                // part, else available; an incomplete type 4 shows in progress; types above 4 the
                // user did not join show available. For example, a running type 2 row with rank 0
                // and no participation shows available.
                Text(
                    text = if(entity.isEnded) {
                        if(entity.promotionType < 4) {
                            if(entity.promotionRank > 0) {
                                stringResource(id = R.string.promotion_text_win)
                            } else {
                                stringResource(id = R.string.promotion_text_lose)
                            }
                        }
                        else if(entity.promotionType == 4) {
                            if(entity.saveCount == entity.totalCount) {
                                stringResource(id = R.string.promotion_text_point_complete)
                            } else {
                                stringResource(id = R.string.promotion_text_point_not_complete)
                            }
                        }
                        else {
                            if(entity.isParted) {
                                if(entity.promotionRank > 0) {
                                    stringResource(id = R.string.promotion_text_win)
                                } else {
                                    stringResource(id = R.string.promotion_text_lose)
                                }
                            } else {
                                ""
                            }
                        }
                    } else {
                        if(entity.promotionType < 4) {
                            if(entity.promotionRank > 0) {
                                stringResource(id = R.string.promotion_text_win)
                            } else {
                                if(entity.isParted) {
                                    stringResource(id = R.string.promotion_text_lose)
                                } else {
                                    stringResource(id = R.string.promotion_text_available)
                                }
                            }
                        }
                        else if(entity.promotionType == 4) {
                            if(entity.saveCount == entity.totalCount) {
                                stringResource(id = R.string.promotion_text_point_complete)
                            } else {
                                stringResource(id = R.string.promotion_text_point_ing)
                            }
                        }
                        else {
                            if(entity.isParted) {
                                if(entity.promotionRank > 0) {
                                    stringResource(id = R.string.promotion_text_win)
                                } else {
                                    stringResource(id = R.string.promotion_text_lose)
                                }
                            } else {
                                stringResource(id = R.string.promotion_text_available)
                            }
                        }
                    },
                    modifier = Modifier
                        .background(
                            color = if(entity.isEnded) {
                                // The background follows the same branches with three colours: one
                                // wherever the text is win or complete, one for lose or not
                                // complete, and one for available or in progress. An ended row of
                                // a type above 4 the user did not join has empty text but still
                                // gets that last colour, drawn behind the padding.
                                if(entity.promotionType < 4) {
                                    if(entity.promotionRank > 0) {
                                        Color(0xFFED7D31)
                                    } else {
                                        Color(0xFFA5A5A5)
                                    }
                                }
                                else if(entity.promotionType == 4) {
                                    if(entity.saveCount == entity.totalCount) {
                                        Color(0xFFED7D31)
                                    } else {
                                        Color(0xFFA5A5A5)
                                    }
                                }
                                else {
                                    if(entity.isParted) {
                                        if(entity.promotionRank > 0) {
                                            Color(0xFFED7D31)
                                        } else {
                                            Color(0xFFA5A5A5)
                                        }
                                    } else {
                                        Color(0xFF4CAF50)
                                    }
                                }
                            } else {
                                if(entity.promotionType < 4) {
                                    if(entity.promotionRank > 0) {
                                        Color(0xFFED7D31)
                                    } else {
                                        if(entity.isParted) {
                                            Color(0xFFA5A5A5)
                                        } else {
                                            Color(0xFF4CAF50)
                                        }
                                    }
                                }
                                else if(entity.promotionType == 4) {
                                    if(entity.saveCount == entity.totalCount) {
                                        Color(0xFFED7D31)
                                    } else {
                                        Color(0xFF4CAF50)
                                    }
                                }
                                else {
                                    if(entity.isParted) {
                                        if(entity.promotionRank > 0) {
                                            Color(0xFFED7D31)
                                        } else {
                                            Color(0xFFA5A5A5)
                                        }
                                    } else {
                                        Color(0xFF4CAF50)
                                    }
                                }
                            },
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp)
                        .padding(bottom = 2.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }

            // The gap is kept even when the badge is left out, so the arrow sits in the same place
            // on every row.
            Spacer(modifier = Modifier.width(8.dp))

            // The arrow is decorative, so it has no content description, and it is tinted light
            // gray.
            Image(
                painter = painterResource(
                    id = R.drawable.round_keyboard_arrow_right_24
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(Color.LightGray)
            )
        }
    }
}
