/*
 * Builds a full menu screen as a vertical list of titled sections, where each section is a grid of
 * icon-and-label items laid out two per row, and turns taps into navigation callbacks supplied by
 * the caller. BottomAllMenu owns the screen's state: a login flag read from shared preferences,
 * plus remembered flags for a login-required dialog, a web-view dialog and a store-review dialog.
 * Each section's content function receives only the callbacks it needs, plus setters for those
 * flags, so a tapped item can raise a dialog that BottomAllMenu draws. The SNS items skip
 * navigation and open external pages in a Custom Tab. Confirming the review dialog opens the app's
 * Play Store page, and FeatureItemRows lays out every section's items.
 */
package com.milenex.whole.component

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.Pretendard
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri

import com.milenex.data.ChatListType
import com.milenex.data.CommunityType
import com.milenex.data.CustomerCenterType
import com.milenex.data.ETCType
import com.milenex.data.EventType
import com.milenex.data.HiddentagSNSType
import com.milenex.data.HiddentagServiceType
import com.milenex.data.RankingType
import com.milenex.data.TutorialType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTWebViewDialog
import com.milenex.sharedpreference.HTSharedPreference

/**
 * Stateless about navigation: every move callback is supplied by the caller and is only invoked
 * from item taps, so the host decides what each menu entry does.
 */
@Composable
fun BottomAllMenu(
    modifier: Modifier = Modifier,
    moveToLogin: () -> Unit,
    moveToChat: (type: ChatListType) -> Unit,
    moveToCommunityDetail: (type: CommunityType) -> Unit,
    moveToRankingList: (type: RankingType) -> Unit,
    moveToMagazine: () -> Unit,
    moveToEvent: (type: EventType) -> Unit,
    moveToPromotion: () -> Unit,
    moveToHiddenTagService: (type: HiddentagServiceType) -> Unit,
    moveToHiddentagSNSType: (type: HiddentagSNSType) -> Unit,
    moveToCustomerCenter: (type: CustomerCenterType) -> Unit,
    moveToTutorial: (type: TutorialType) -> Unit,
    moveToETC: (type: ETCType) -> Unit,
) {
    // The context serves three purposes: reading the login preference, resolving style resources,
    // and launching the external-page and store intents from the SNS and review items.
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    // The login flag is read directly during composition, not inside remember, so it is fetched
    // again on every recomposition; a change made elsewhere is only seen here once this function
    // recomposes.
    val isLogIn = HTSharedPreference.getSharedPreference(
        context = context,
        name = "login_flag",
        default = false
    )
    // These three states are remembered, so they survive recomposition; each dialog below is
    // composed only while its flag is true, and it is removed by setting the flag back to false.
    var isShownWebView by remember { mutableStateOf(value = false) }
    var isShownBasicDialog by remember { mutableStateOf(value = false) }
    var currentWebViewUrl by remember { mutableStateOf<String?>(value = null) }

    // The web-view dialog needs both conditions: the flag must be set and a URL must be present,
    // so a true flag with a null URL composes nothing.
    if (isShownWebView) {
        currentWebViewUrl?.let { url ->
            HTWebViewDialog(
                onDismiss = { isShownWebView = false },
                url = url
            )
        }
    }

    // Declining, dismissing and agreeing all clear the flag; agreeing then calls moveToLogin.
    if (isShownBasicDialog) {
        HTBasicDialog(
            showCancelButton = true,
            cancelable = true,
            onConfirm = {
                isShownBasicDialog = false
                moveToLogin()
            },
            onDismiss = { isShownBasicDialog = false },
            content = {
                Column {
                    // The style comes from applyStyle, which turns the style resource into a
                    // Compose TextStyle and uses the colour resource as the text colour.
                    Text(
                        modifier = Modifier.padding(all = 20.dp),
                        text = stringResource(id = R.string.whole_text_need_login),
                        style = R.style.sub16_R.applyStyle(
                            color = R.color.black
                        )
                    )
                }
            }
        )
    }

    // Sections are stacked in the order written, top to bottom, and each one is followed by a
    // divider, so reordering a section means moving its divider with it.
    Column(modifier = modifier) {
        // The chat section gets the current login flag plus a setter for the login dialog state,
        // which lets a logged-out tap raise the dialog declared above instead of navigating.
        FeatureRow(
            title = R.string.whole_title_chat,
            content = {
                chatRowContent(
                    isLogIn = isLogIn,
                    moveToChat = moveToChat,
                    isShownBasicDialog = { isShownBasicDialog = it }
                )
            },
        )
        FeatureRowDivider()

        FeatureRow(
            title = R.string.whole_title_genuine_community,
            content = {
                communityRowContent(
                    moveToCommunityDetail = moveToCommunityDetail
                )
            },
        )
        // This divider has no horizontal padding and uses the default thickness, so it spans the
        // full width, unlike the inset FeatureRowDivider used after the other sections.
        HorizontalDivider(
            color = Color.LightGray
        )

        // The insight section reuses the community callback; its items differ from the community
        // section's only in the CommunityType values they pass.
        FeatureRow(
            title = R.string.whole_title_genuine_insight,
            content = {
                insightRowContent(
                    moveToCommunityDetail = moveToCommunityDetail
                )
            },
        )
        FeatureRowDivider()

        FeatureRow(
            title = R.string.whole_title_rank,
            content = {
                rankRowContent(
                    moveToRankingList = moveToRankingList
                )
            },
        )
        FeatureRowDivider()

        FeatureRow(
            title = R.string.whole_title_newspaper,
            content = {
                newspaperRowContent(
                    moveToMagazine = moveToMagazine
                )
            },
        )
        FeatureRowDivider()

        FeatureRow(
            title = R.string.whole_title_event,
            content = {
                eventRowContent(
                    moveToEvent = moveToEvent,
                    moveToPromotion = moveToPromotion
                )
            },
        )
        FeatureRowDivider()

        // The service section is handed the context along with the service callback; its items
        // only call the callback with a HiddentagServiceType.
        FeatureRow(
            title = R.string.whole_title_service,
            content = {
                serviceRowContent(
                    context = context,
                    moveToHiddenTagService = moveToHiddenTagService
                )
            },
        )
        FeatureRowDivider()

        // The SNS section takes no callback: its items open external pages directly through the
        // context.
        FeatureRow(
            title = R.string.whole_title_sns,
            content = { snsRowContent(context = context) },
        )
        FeatureRowDivider()

        FeatureRow(
            title = R.string.whole_title_cs,
            content = {
                csRowContent(
                    moveToCustomerCenter = moveToCustomerCenter
                )
            },
        )
        FeatureRowDivider()

        FeatureRow(
            title = R.string.whole_title_tutorial,
            content = {
                tutorialRowContent(
                    moveToTutorial = moveToTutorial
                )
            },
        )
        FeatureRowDivider()

        // This state lives inside the Column, so remember ties it to this position in the
        // composition; it must be declared before the etc section, because that section's setter
        // lambda captures it.
        var isShownPlayStoreDialog by remember { mutableStateOf(value = false) }

        // The review dialog is composed inside the Column, just above the etc section, and shows
        // only while the flag raised by the review item is true.
        if (isShownPlayStoreDialog) {
            // Cancel and outside-dismiss only clear the flag, while confirm clears it first and
            // then leaves the app for the store page.
            HTBasicDialog(
                showCancelButton = true,
                cancelable = true,
                onConfirm = {
                    isShownPlayStoreDialog = false
                    openPlayStore(context)
                },
                onDismiss = { isShownPlayStoreDialog = false },
                content = {
                    Column {
                        // The spacer carries no size of its own, so its top padding alone produces
                        // the 20dp gap above the description.
                        Spacer(modifier = Modifier.padding(top = 20.dp))

                        // Setting both minLines and maxLines to 2 pins the text at exactly two
                        // lines of height, whatever the length of the string; longer text is cut
                        // at the second line.
                        Text(
                            modifier = Modifier.padding(bottom = 20.dp),
                            text = stringResource(R.string.whole_text_app_update_description),
                            style = R.style.sub14_M.applyStyle(R.color.dark_gray),
                            letterSpacing = 0.8.sp,
                            textAlign = TextAlign.Center,
                            minLines = 2,
                            maxLines = 2,
                        )
                    }
                }
            )
        }

        // The etc section receives a setter rather than a navigation callback for its review item,
        // so that tap only raises the dialog declared above.
        FeatureRow(
            title = R.string.whole_title_etc,
            content = {
                etcRowContent(
                    moveToETC = moveToETC,
                    isShownPlayStoreDialog = { isShownPlayStoreDialog = it }
                )
            },
        )
        FeatureRowDivider()
    }
}

/**
 * The title is a string resource id, so an integer that is not a valid string resource fails in
 * stringResource; the header padding is asymmetric, with 24dp at the start and 11dp at the end.
 */
@Composable
fun FeatureRow(
    modifier: Modifier = Modifier,
    title: Int,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            modifier = Modifier.padding(start = 24.dp, top = 20.dp, end = 11.dp, bottom = 12.dp),
            text = stringResource(id = title),
            style = R.style.sub16_R.applyStyle(color = R.color.black)
        )
        // The content is placed directly under the title, with no padding of its own, so each
        // section's items supply their own layout through FeatureItemRows.
        content()
    }
}

/**
 * The divider is inset 24dp on each side, which matches the 24dp start padding of the section
 * titles.
 */
@Composable
fun FeatureRowDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 24.dp),
        thickness = 1.dp,
        color = Color.LightGray
    )
}

/**
 * All six external-page openers share one pattern: build a default CustomTabsIntent, attach a
 * Bundle under the Browser.EXTRA_HEADERS key (browsers that honour it send its entries as request
 * headers), then launch the page; they differ only in the address.
 */
private fun openFacebookJapan(
    context: Context,
) {
    // A fresh builder on each call gives a Custom Tab with default toolbar settings, and nothing
    // is reused between taps.
    val customTabsIntent = CustomTabsIntent.Builder().build()
    val extras = Bundle().apply {
        putString("content-type", "text/html; charset=utf-8")
    }
    // The headers bundle has to go onto the wrapped intent before launchUrl, because launchUrl
    // starts that same intent.
    customTabsIntent.intent.putExtra("com.android.browser.headers", extras)
    customTabsIntent.launchUrl(context, "https://facebook.example/sample.japan".toUri())
}

/**
 * Same pattern as the opener above, with a different page address; it is reached from the SNS
 * section's third item.
 */
private fun openFacebookApp(
    context: Context,
) {
    val customTabsIntent = CustomTabsIntent.Builder().build()
    val extras = Bundle().apply {
        putString("content-type", "text/html; charset=utf-8")
    }
    customTabsIntent.intent.putExtra("com.android.browser.headers", extras)
    customTabsIntent.launchUrl(context, "https://facebook.example/sampleapp".toUri())
}

/**
 * Same Custom Tab pattern, reached from the SNS section's fifth item.
 */
private fun openInstagramOfficial(
    context: Context,
) {
    val customTabsIntent = CustomTabsIntent.Builder().build()
    val extras = Bundle().apply {
        putString("content-type", "text/html; charset=utf-8")
    }
    customTabsIntent.intent.putExtra("com.android.browser.headers", extras)
    customTabsIntent.launchUrl(
        context,
        "https://instagram.example/sample_official".toUri()
    )
}

/**
 * Same Custom Tab pattern, reached from the SNS section's sixth item.
 */
private fun openInstagramWorld(
    context: Context,
) {
    val customTabsIntent = CustomTabsIntent.Builder().build()
    val extras = Bundle().apply {
        putString("content-type", "text/html; charset=utf-8")
    }
    customTabsIntent.intent.putExtra("com.android.browser.headers", extras)
    customTabsIntent.launchUrl(
        context,
        "https://instagram.example/sample_world".toUri()
    )
}

/**
 * Same Custom Tab pattern, reached from the SNS section's first item.
 */
private fun openYouTube(
    context: Context,
) {
    val customTabsIntent = CustomTabsIntent.Builder().build()
    val extras = Bundle().apply {
        putString("content-type", "text/html; charset=utf-8")
    }
    customTabsIntent.intent.putExtra("com.android.browser.headers", extras)
    customTabsIntent.launchUrl(context, "https://youtube.example/@sampleaccount".toUri())
}

/**
 * Same Custom Tab pattern, reached from the SNS section's second item.
 */
private fun openWeibo(
    context: Context,
) {
    val customTabsIntent = CustomTabsIntent.Builder().build()
    val extras = Bundle().apply {
        putString("content-type", "text/html; charset=utf-8")
    }
    customTabsIntent.intent.putExtra("com.android.browser.headers", extras)
    customTabsIntent.launchUrl(context, "https://weibo.example/sampleaccount".toUri())
}

/**
 * Same Custom Tab pattern, reached from the SNS section's last item, which sits alone in the
 * fourth row.
 */
private fun openTikTok(
    context: Context,
) {
    val customTabsIntent = CustomTabsIntent.Builder().build()
    val extras = Bundle().apply {
        putString("content-type", "text/html; charset=utf-8")
    }
    customTabsIntent.intent.putExtra("com.android.browser.headers", extras)
    customTabsIntent.launchUrl(context, "https://tiktok.example/@sampleaccount".toUri())
}

/**
 * The store address is built from this app's own package name, so it always points at the
 * installed app's listing; it is called only after the review dialog is confirmed.
 */
private fun openPlayStore(
    context: Context,
) {
    // A plain ACTION_VIEW intent is used here, not a Custom Tab, so the system chooses which
    // installed app handles the address.
    Intent(Intent.ACTION_VIEW)
        .setData(Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}"))
        .run { context.startActivity(this) }
}

/**
 * Every callback is a no-op and the modifier keeps its default, so this renders the full menu
 * without any navigation; taps on the SNS and review items still launch intents.
 */
@Composable
private fun BottomAllMenuPreview() {
    BottomAllMenu(
        moveToLogin = {},
        moveToChat = {},
        moveToCommunityDetail = {},
        moveToMagazine = {},
        moveToEvent = {},
        moveToPromotion = {},
        moveToHiddenTagService = {},
        moveToHiddentagSNSType = {},
        moveToCustomerCenter = {},
        moveToTutorial = {},
        moveToETC = {},
        moveToRankingList = {}
    )
}

/**
 * Text style from a style resource (text size and weight) in the given colour resource.
 */
@Composable
internal fun Int.applyStyle(color: Int): TextStyle {
    // The density is needed to convert the pixel text size read from the style into sp for
    // Compose.
    val context = LocalContext.current
    val density = LocalDensity.current
    // textSize (0x01010095) and textStyle (0x01010097), in ascending attribute order.
    val attributes = context.obtainStyledAttributes(
        this,
        intArrayOf(android.R.attr.textSize, android.R.attr.textStyle)
    )
    // getDimension returns the size in pixels, already scaled for the display; 0f is returned when
    // the style defines no text size.
    val textSizePx = attributes.getDimension(0, 0f)
    // Kotlin's infix and binds tighter than ==, so this is (textStyle and 1) == 1, which tests the
    // bold bit: bold (1) and bold|italic (3) give true, while italic (2) and normal (0) give
    // false.
    val isBold = attributes.getInt(1, 0) and 1 == 1
    // The TypedArray is recycled as soon as both values are read, before any composable calls, so
    // it is never used after being returned to the pool.
    attributes.recycle()
    // A missing or zero size falls back to 14.sp. As an example, 48px at density 3 with font scale
    // 1 becomes 16.sp; every style produced here uses the Pretendard family.
    return TextStyle(
        color = colorResource(id = color),
        fontSize = with(density) { if (textSizePx > 0f) textSizePx.toSp() else 14.sp },
        fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
        fontFamily = Pretendard
    )
}

/**
 * The caller's modifier is applied before clickable, so a weight passed in by FeatureItemRows
 * sizes the whole clickable row. The icon is fixed at 24dp, followed by a 4dp gap, and the label
 * is cut to one line with an ellipsis.
 */
@Composable
fun FeatureRowItem(modifier: Modifier = Modifier, icon: Int, description: Int, text: Int, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = stringResource(description),
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(text),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * This item has no click handler of its own, so any tap handling must come in through the
 * modifier. The endIcon value is read as a string resource and used only as the image's content
 * description.
 */
@Composable
fun FeatureRowItemNonClick(
    modifier: Modifier = Modifier,
    startIcon: Int,
    endIcon: Int,
    title: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = startIcon),
            contentDescription = stringResource(endIcon),
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))

        // The label has the same 14sp, single-line, ellipsized form as FeatureRowItem, so both
        // item kinds line up in the same grid.
        Text(
            stringResource(title),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The plural resource is resolved for a quantity of 1, and the resolved chat string is passed as
 * its format argument; the text is centred across the full width.
 */
internal val chatLoginRequiredText: @Composable () -> Unit = {
    Text(
        text = pluralStringResource(
            R.plurals.dialog_text_has_login_state_item,
            1,
            stringResource(R.string.dialog_text_chat)
        ),
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Centred, full-width text at 14sp, in the same form as the lambda above, ready to be used as
 * dialog content.
 */
internal val reviewDialogText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.whole_text_review_dialog),
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
        fontSize = 14.sp
    )
}

/**
 * Two items per row, each taking half the width (weight 1f); a lone last item keeps half.
 */
@Composable
private fun FeatureItemRows(items: List<@Composable (Modifier) -> Unit>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(2) splits the list into pairs with a shorter last chunk; for example, seven
        // items give chunks of 2, 2, 2 and 1, which makes four rows with an 8dp spacer before
        // every row except the first.
        items.chunked(2).forEachIndexed { index, pair ->
            if (index > 0) Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each item receives a weight-1 modifier from this RowScope and must apply it to
                // its outermost element, or the half-width split fails.
                pair.forEach { item -> item(Modifier.weight(1f)) }
                // A lone weighted child would take the whole row, so this weighted spacer claims
                // the other half and keeps the last item aligned with the column above it.
                if (pair.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

// 개인채팅, 인증채팅: logged-out taps open the need-login dialog instead.
@Composable
private fun chatRowContent(
    isLogIn: Boolean,
    moveToChat: (type: ChatListType) -> Unit,
    isShownBasicDialog: (Boolean) -> Unit
) {
    // Login is checked at tap time against the value captured at composition: when logged out, the
    // tap only raises the dialog flag and moveToChat is not called.
    val onChat = { type: ChatListType ->
        if (isLogIn) moveToChat(type) else isShownBasicDialog(true)
    }
    // Two items fit in a single row, and both share the same chat icon.
    FeatureItemRows(
        listOf(
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_chat,
                    description = R.string.whole_desc_bottom_menu_private_chat,
                    text = R.string.whole_text_bottom_menu_private_chat,
                    onClick = { onChat(ChatListType.PERSONAL) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_chat,
                    description = R.string.whole_desc_bottom_menu_genuine_chat,
                    text = R.string.whole_text_bottom_menu_genuine_chat,
                    onClick = { onChat(ChatListType.TRADING) }
                )
            },
        )
    )
}

// trade and review above, qna and tips below
@Composable
private fun communityRowContent(moveToCommunityDetail: (type: CommunityType) -> Unit) {
    // Each of the four items passes a different CommunityType to the same callback; the review
    // item uses its label string for its content description too.
    FeatureItemRows(
        listOf(
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.community_trade,
                    description = R.string.whole_desc_bottom_menu_community_trade,
                    text = R.string.whole_text_bottom_menu_community_trade,
                    onClick = { moveToCommunityDetail(CommunityType.TRADE) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.community_review,
                    description = R.string.whole_text_bottom_menu_community_review,
                    text = R.string.whole_text_bottom_menu_community_review,
                    onClick = { moveToCommunityDetail(CommunityType.PRODUCT_REVIEW) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.community_qna,
                    description = R.string.whole_desc_bottom_menu_community_qna,
                    text = R.string.whole_text_bottom_menu_community_qna,
                    onClick = { moveToCommunityDetail(CommunityType.QNA) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.community_tips,
                    description = R.string.whole_desc_bottom_menu_community_tip,
                    text = R.string.whole_text_bottom_menu_community_tip,
                    onClick = { moveToCommunityDetail(CommunityType.DEFINE_TIPS) }
                )
            },
        )
    )
}

/**
 * The insight section passes four further CommunityType values through the same callback as the
 * community section and is laid out as two rows of two.
 */
@Composable
private fun insightRowContent(moveToCommunityDetail: (type: CommunityType) -> Unit) {
    FeatureItemRows(
        listOf(
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.community_fake_report,
                    description = R.string.whole_desc_bottom_menu_insight_fake,
                    text = R.string.whole_text_bottom_menu_insight_fake,
                    onClick = { moveToCommunityDetail(CommunityType.FAKE_CASES) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_hiddentube2,
                    description = R.string.whole_desc_bottom_menu_insight_hidden_tube,
                    text = R.string.whole_text_bottom_menu_insight_hidden_tube,
                    onClick = { moveToCommunityDetail(CommunityType.HIDDEN_TUBE) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.academicons_preregistered,
                    description = R.string.whole_desc_bottom_menu_insight_product_registration,
                    text = R.string.whole_text_bottom_menu_insight_product_registration,
                    onClick = { moveToCommunityDetail(CommunityType.GENUINE_REGIST_PRODUCT) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.tabler_brand_bootstrap,
                    description = R.string.whole_desc_bottom_menu_insight_brand,
                    text = R.string.whole_text_bottom_menu_insight_brand,
                    onClick = { moveToCommunityDetail(CommunityType.CERTIFIED_BRAND) }
                )
            },
        )
    )
}

/**
 * Each of the four items calls the same ranking callback with a different RankingType, giving two
 * rows of two.
 */
@Composable
private fun rankRowContent(moveToRankingList: (type: RankingType) -> Unit) {
    FeatureItemRows(
        listOf(
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.quill_label,
                    description = R.string.whole_desc_bottom_menu_rank_genuine_brand,
                    text = R.string.whole_text_bottom_menu_rank_genuine_brand,
                    onClick = { moveToRankingList(RankingType.BRANDS) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.community_review,
                    description = R.string.whole_desc_bottom_menu_rank_total_user,
                    text = R.string.whole_text_bottom_menu_rank_total_user,
                    onClick = { moveToRankingList(RankingType.USERS) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.fluent_airplane_take_regular,
                    description = R.string.whole_desc_bottom_menu_rank_national,
                    text = R.string.whole_text_bottom_menu_rank_national,
                    onClick = { moveToRankingList(RankingType.COUNTRY) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.foundation_burst_new,
                    description = R.string.whole_desc_bottom_menu_rank_latest_brand,
                    text = R.string.whole_text_bottom_menu_rank_latest_brand,
                    onClick = { moveToRankingList(RankingType.RECENT_BRANDS) }
                )
            },
        )
    )
}

@Composable
private fun newspaperRowContent(moveToMagazine: () -> Unit) {
    // A single item makes one row, in which the trailing spacer fills the right half; the item
    // hands moveToMagazine straight to onClick because the callback takes no argument.
    FeatureItemRows(
        listOf(
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.emojione_monotone_newspaper,
                    description = R.string.whole_desc_bottom_menu_newspaper_news,
                    text = R.string.whole_text_bottom_menu_newspaper_news,
                    onClick = moveToMagazine
                )
            },
        )
    )
}

/**
 * Six items make three full rows. Five of them pass an EventType to moveToEvent, while the
 * promotion item uses its own argument-less callback instead.
 */
@Composable
private fun eventRowContent(
    moveToEvent: (type: EventType) -> Unit,
    moveToPromotion: () -> Unit
) {
    FeatureItemRows(
        listOf(
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.event_list,
                    description = R.string.whole_desc_bottom_menu_event_list,
                    text = R.string.whole_text_bottom_menu_event_list,
                    onClick = { moveToEvent(EventType.EVENT) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.promotion,
                    description = R.string.whole_desc_bottom_menu_event_promotion_list,
                    text = R.string.whole_text_bottom_menu_event_promotion_list,
                    onClick = moveToPromotion
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.hotevent,
                    description = R.string.whole_desc_bottom_menu_event_hot,
                    text = R.string.whole_text_bottom_menu_event_hot,
                    onClick = { moveToEvent(EventType.HOT_EVENT) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.point_img2,
                    description = R.string.whole_desc_bottom_menu_event_point,
                    text = R.string.whole_text_bottom_menu_event_point,
                    onClick = { moveToEvent(EventType.POINT_APPLY) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.point_shop,
                    description = R.string.whole_desc_bottom_menu_event_point_shopping,
                    text = R.string.whole_text_bottom_menu_event_point_shopping,
                    onClick = { moveToEvent(EventType.POINT_SHOPPING) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.my_event,
                    description = R.string.whole_desc_bottom_menu_event_my_event,
                    text = R.string.whole_text_bottom_menu_event_my_event,
                    onClick = { moveToEvent(EventType.MY_EVENT) }
                )
            },
        )
    )
}

@Composable
private fun serviceRowContent(
    context: Context,
    moveToHiddenTagService: (type: HiddentagServiceType) -> Unit
) {
    // Three items lay out as a full row followed by a row holding one item plus a spacer, and each
    // item passes a HiddentagServiceType to the same callback.
    FeatureItemRows(
        listOf(
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_distribution,
                    description = R.string.whole_desc_bottom_menu_service_distribution,
                    text = R.string.whole_text_bottom_menu_service_distribution,
                    onClick = { moveToHiddenTagService(HiddentagServiceType.DISTRIBUTION) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_hiddenpick_shop,
                    description = R.string.whole_desc_bottom_menu_service_store,
                    text = R.string.whole_text_bottom_menu_service_store,
                    onClick = { moveToHiddenTagService(HiddentagServiceType.GENUINE_STORE) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_hiddenpick_shop2,
                    description = R.string.whole_desc_bottom_menu_service_genuine_shop,
                    text = R.string.whole_text_bottom_menu_service_genuine_shop,
                    onClick = { moveToHiddenTagService(HiddentagServiceType.LUXURY_GENUINE_SHOP) }
                )
            },
        )
    )
}

// 유튜브 + 웨이보, 페이스북 + 페이스북 재팬, 인스타그램 + 인스타그램 글로벌, 틱톡: each opens its
// channel in a custom tab.
@Composable
private fun snsRowContent(context: Context) {
    // These items are FeatureRowItemNonClick, so each tap is attached through
    // noInteractionClickable on the modifier; the weight modifier comes first so the clickable
    // area covers the item's full half width. Seven items make four rows.
    FeatureItemRows(
        listOf(
            { m ->
                FeatureRowItemNonClick(
                    modifier = m.noInteractionClickable { openYouTube(context) },
                    startIcon = R.drawable.ic_whole_utube,
                    endIcon = R.string.whole_desc_bottom_menu_sns_youtube,
                    title = R.string.whole_text_bottom_menu_sns_youtube
                )
            },
            { m ->
                FeatureRowItemNonClick(
                    modifier = m.noInteractionClickable { openWeibo(context) },
                    startIcon = R.drawable.ic_whole_weibo,
                    endIcon = R.string.whole_desc_bottom_menu_sns_weibo,
                    title = R.string.whole_text_bottom_menu_sns_weibo
                )
            },
            { m ->
                FeatureRowItemNonClick(
                    modifier = m.noInteractionClickable { openFacebookApp(context) },
                    startIcon = R.drawable.ic_whole_facebook_img,
                    endIcon = R.string.whole_desc_bottom_menu_sns_facebook,
                    title = R.string.whole_text_bottom_menu_sns_facebook
                )
            },
            { m ->
                FeatureRowItemNonClick(
                    modifier = m.noInteractionClickable { openFacebookJapan(context) },
                    startIcon = R.drawable.ic_whole_facebook_img,
                    endIcon = R.string.whole_desc_bottom_menu_sns_facebook_japan,
                    title = R.string.whole_text_bottom_menu_sns_facebook_japan
                )
            },
            { m ->
                FeatureRowItemNonClick(
                    modifier = m.noInteractionClickable { openInstagramOfficial(context) },
                    startIcon = R.drawable.ic_whole_instagram,
                    endIcon = R.string.whole_desc_bottom_menu_sns_instagram,
                    title = R.string.whole_text_bottom_menu_sns_instagram
                )
            },
            { m ->
                FeatureRowItemNonClick(
                    modifier = m.noInteractionClickable { openInstagramWorld(context) },
                    startIcon = R.drawable.ic_whole_instagram,
                    endIcon = R.string.whole_desc_bottom_menu_sns_instagram_global,
                    title = R.string.whole_text_bottom_menu_sns_instagram_global
                )
            },
            { m ->
                FeatureRowItemNonClick(
                    modifier = m.noInteractionClickable { openTikTok(context) },
                    startIcon = R.drawable.ic_whole_tiktok,
                    endIcon = R.string.whole_desc_bottom_menu_sns_tiktok,
                    title = R.string.whole_text_bottom_menu_sns_tiktok
                )
            },
        )
    )
}

// Customer-service section: partnership, report fake, terms, guide.
@Composable
private fun csRowContent(moveToCustomerCenter: (type: CustomerCenterType) -> Unit) {
    // Each of the four items calls the customer-center callback with its own CustomerCenterType.
    FeatureItemRows(
        listOf(
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_partnership,
                    description = R.string.whole_desc_bottom_menu_cs_partnership,
                    text = R.string.whole_text_bottom_menu_cs_partnership,
                    onClick = { moveToCustomerCenter(CustomerCenterType.PARTNERSHIP_INQUIRY) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_report,
                    description = R.string.whole_desc_bottom_menu_cs_report_fake,
                    text = R.string.whole_text_bottom_menu_cs_report_fake,
                    onClick = { moveToCustomerCenter(CustomerCenterType.REPORT) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_terms,
                    description = R.string.whole_desc_bottom_menu_cs_use_of_terms,
                    text = R.string.whole_text_bottom_menu_cs_use_of_terms,
                    onClick = { moveToCustomerCenter(CustomerCenterType.CHECK_TERMS_AND_CONDITIONS) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_guide,
                    description = R.string.whole_desc_bottom_menu_cs_guide,
                    text = R.string.whole_text_bottom_menu_cs_guide,
                    onClick = { moveToCustomerCenter(CustomerCenterType.USER_GUIDE) }
                )
            },
        )
    )
}

// Tutorial section: a row of two items, then a row of one.
@Composable
private fun tutorialRowContent(moveToTutorial: (type: TutorialType) -> Unit) {
    // Each item passes a TutorialType; the two chat tutorials share one icon but differ in their
    // labels and types.
    FeatureItemRows(
        listOf(
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_tutorial,
                    description = R.string.whole_desc_bottom_menu_tutorial_genuine,
                    text = R.string.whole_text_bottom_menu_tutorial_genuine,
                    onClick = { moveToTutorial(TutorialType.APP_GUIDE) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_chat_tutorial,
                    description = R.string.whole_desc_bottom_menu_tutorial_private_chat,
                    text = R.string.whole_text_bottom_menu_tutorial_private_chat,
                    onClick = { moveToTutorial(TutorialType.PERSONAL_CHAT) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_chat_tutorial,
                    description = R.string.whole_desc_bottom_menu_tutorial_genuine_chat,
                    text = R.string.whole_text_bottom_menu_tutorial_genuine_chat,
                    onClick = { moveToTutorial(TutorialType.TRADE_CHAT) }
                )
            },
        )
    )
}

// Notice opens the notice page; review asks first (play-store dialog).
@Composable
private fun etcRowContent(
    moveToETC: (type: ETCType) -> Unit,
    isShownPlayStoreDialog: (Boolean) -> Unit
) {
    // Two items make one row. The notice item navigates through moveToETC, while the review item
    // never navigates and only raises the flag in BottomAllMenu, whose dialog then opens the store
    // on confirm.
    FeatureItemRows(
        listOf(
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_announcements,
                    description = R.string.whole_desc_bottom_menu_etc_notice,
                    text = R.string.whole_text_bottom_menu_etc_notice,
                    onClick = { moveToETC(ETCType.NOTICE) }
                )
            },
            { m ->
                FeatureRowItem(
                    modifier = m,
                    icon = R.drawable.ic_whole_review,
                    description = R.string.whole_desc_bottom_menu_etc_review,
                    text = R.string.whole_text_bottom_menu_etc_review,
                    onClick = { isShownPlayStoreDialog(true) }
                )
            },
        )
    )
}
