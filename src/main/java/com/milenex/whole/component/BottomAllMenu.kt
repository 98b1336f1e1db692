package com.milenex.whole.component

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsIntent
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
import androidx.compose.ui.tooling.preview.Preview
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
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    // Read from shared preferences on every recomposition. It is false when the key was never
    // written, so an unknown state counts as logged out.
    val isLogIn = HTSharedPreference.getSharedPreference(
        context = context,
        key = "login_flag",
        defValue = false
    )
    var isShownWebView by remember { mutableStateOf(value = false) }
    var isShownBasicDialog by remember { mutableStateOf(value = false) }
    // Both this and isShownWebView must be set for the web view dialog to appear. With a null URL
    // nothing is drawn, even while the flag is true.
    var currentWebViewUrl by remember { mutableStateOf<String?>(value = null) }

    if (isShownWebView) {
        currentWebViewUrl?.let { url ->
            HTWebViewDialog(
                onDismiss = { isShownWebView = false },
                url = url
            )
        }
    }

    // Declining or dismissing clears the flag. Agreeing only calls moveToLogin and leaves the flag
    // as it is.
    if (isShownBasicDialog) {
        HTBasicDialog(
            showCancelButton = true,
            cancelable = true,
            onConfirm = { moveToLogin() },
            onDismiss = { isShownBasicDialog = false },
            content = {
                Column {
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

    Column(modifier = modifier) {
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
        // Unlike FeatureRowDivider, this divider has no horizontal inset, so it spans the full
        // width between the community and insight sections.
        HorizontalDivider(
            color = Color.LightGray
        )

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

        // Declared before the etc row so that the setter lambda passed to etcRowContent can
        // capture it. remember keys on call position, so moving this line into a branch would
        // reset the state.
        var isShownPlayStoreDialog by remember { mutableStateOf(value = false) }

        if (isShownPlayStoreDialog) {
            HTBasicDialog(
                showCancelButton = true,
                cancelable = true,
                onConfirm = { openPlayStore(context) },
                onDismiss = { isShownPlayStoreDialog = false },
                content = {
                    Column {
                        // Gives a 20dp top gap that mirrors the Text's 20dp bottom padding.
                        Spacer(modifier = Modifier.padding(top = 20.dp))

                        // With minLines and maxLines both set to 2, the dialog height stays fixed
                        // at two lines and longer text is cut off.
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
 * The title is a string resource id, resolved with stringResource and drawn above the caller's
 * content.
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
        content()
    }
}

@Composable
fun FeatureRowDivider() {
    // The 24dp inset matches the 24dp start padding of the FeatureRow title, so the line starts
    // under the title text.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 24.dp),
        thickness = 1.dp,
        color = Color.LightGray
    )
}

/**
 * The SNS openers below share one pattern and differ only in the URL.
 */
private fun openFacebookJapan(
    context: Context,
) {
    val customTabsIntent = CustomTabsIntent.Builder().build()
    // The bundle goes under "com.android.browser.headers", the key Android browsers read as extra
    // HTTP request headers. Each entry becomes one header sent with the first load.
    val extras = Bundle().apply {
        putString("content-type", "text/html; charset=utf-8")
    }
    customTabsIntent.intent.putExtra("com.android.browser.headers", extras)
    // launchUrl starts an activity. If no app can handle the URL, the resulting
    // ActivityNotFoundException is not caught here.
    customTabsIntent.launchUrl(context, "https://facebook.example/sample.japan".toUri())
}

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
 * Uses a plain ACTION_VIEW intent rather than a custom tab, so either the Play Store app or a
 * browser may handle the link.
 */
private fun openPlayStore(
    context: Context,
) {
    // The id comes from context.packageName, so each build variant opens its own store listing.
    // For example, a package "a.b" yields ".../details?id=a.b".
    Intent(Intent.ACTION_VIEW)
        .setData(Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}"))
        .run { context.startActivity(this) }
}

@Preview
@Composable
private fun BottomAllMenuPreview() {
    // Every navigation callback is a no-op, so the preview shows layout only. Taps and dialog
    // actions lead nowhere.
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
