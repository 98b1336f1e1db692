/*
 * Builds the customer-center report screen. ReportRoute owns every side effect, while
 * ReportContent only lays out an info image, two texts and a grid of four contact cards, and
 * forwards each card tap to a callback. ReportRoute supplies those callbacks, and they fire
 * intents through the composition's Context: a send intent for mail, and deep links with a
 * store-page fallback for two messengers. For onClickWeChat the callback only sets a remembered
 * flag. That flag is read at the top of ReportRoute and decides whether a dialog with an image, a
 * copy-to-clipboard text and an open-or-install link is composed next to the Scaffold.
 */
package com.milenex.whole.customerCenter

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue

/**
 * The modifier parameter is applied to the inner Box under the Scaffold padding, not to the
 * Scaffold itself, and onBackPressed is wired only to the top bar's back button.
 */
@Composable
fun ReportRoute(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
) {
    // Read once during composition, so the click lambdas below, which are not composable, can
    // start activities, read resources and reach system services.
    val context = LocalContext.current
    // Held with remember, so the flag survives recomposition but starts again at false if this
    // composable leaves composition or the activity is recreated; onClickWeChat sets it and the
    // dialog callbacks clear it.
    val showDialog = remember { mutableStateOf(false) }

    // The dialog is in composition only while the flag is true; onConfirm and onDismiss both just
    // clear it, so confirming has no action of its own.
    if (showDialog.value) {
        HTBasicDialog(
            cancelable = true,
            onConfirm = { showDialog.value = false },
            onDismiss = { showDialog.value = false }
        ) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    bitmap = ImageBitmap.imageResource(id = R.drawable.qr_wechat),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Tapping this text copies a fixed plain-text ID to the clipboard under the label
                // "label" and shows a short toast; the toast text comes from context.resources
                // because stringResource is composable and cannot be called inside onClick.
                Text(
                    text = stringResource(id = R.string.whole_text_customer_center_hiddentag_id),
                    modifier = Modifier
                        .fillMaxWidth()
                        .noInteractionClickable(
                            onClick = {
                                val clipboard =
                                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("label", "examplebrandcop")
                                clipboard.setPrimaryClip(clip)
                                Toast.makeText(
                                    context,
                                    context.resources.getText(R.string.whole_text_customer_center_copy),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        ),
                    color = hiddenTagMainBlue,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.whole_text_move_wechat),
                    modifier = Modifier
                        .fillMaxWidth()
                        .noInteractionClickable(
                            onClick = {
                                val packageName = "com.tencent.mm"
                                val packageManager: PackageManager = context.packageManager

                                if (isAppInstalled(packageName, packageManager)) {
                                    val intent =
                                        packageManager.getLaunchIntentForPackage(packageName)
                                    context.startActivity(intent)
                                } else {
                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=$packageName")
                                    )
                                    context.startActivity(intent)

                                }
                            }
                        ),
                    color = hiddenTagMainBlue,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // The top bar shows the report title and a back button, and innerPadding from the Scaffold
    // keeps the content below the bar.
    Scaffold(
        topBar = {
            HTTopAppBar(
                titleRes = R.string.whole_title_customer_center_report,
                showBackButton = true,
                onBackClick = onBackPressed
            )
        }
    ) { innerPadding ->
        Box(
            modifier = modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(hiddenTagLightBlue),
            contentAlignment = Alignment.TopStart
        ) {
            // ReportContent receives only lambdas, so every use of Context and every intent on
            // this screen stays in ReportRoute.
            ReportContent(
                modifier = Modifier
                    .fillMaxSize(),
                onClickMail = {
                    val email = "sales@mail.example"
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    try {
                        // The intent is ACTION_SEND with type text/plain and the address in
                        // EXTRA_EMAIL as a one-element array; if no activity handles it, the
                        // exception is only printed and the screen stays as it is.
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                },
                onClickKakaoTalk = {
                    try {
                        // The deep link is tried first; when no activity handles this URI scheme,
                        // startActivity throws ActivityNotFoundException and the catch below opens
                        // the store page instead.
                        val uri = Uri.parse("kakaoplus://plusfriend/friend/@examplebrand")
                        Intent(Intent.ACTION_VIEW, uri).apply {
                            context.startActivity(this)
                        }
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()

                        val applicationId = "com.kakao.talk"
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId")).apply {
                            context.startActivity(this)
                        }
                    }
                },
                onClickLine = {
                    try {
                        // Here applicationId holds the deep-link URI rather than a package id, and
                        // the catch below takes any Exception, not only ActivityNotFoundException,
                        // before falling back to the store page.
                        val applicationId = "line://ti/p/@examplebrand"
                        Intent(Intent.ACTION_VIEW, Uri.parse(applicationId)).apply {
                            context.startActivity(this)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()

                        // This second applicationId is the package id, used only to build the
                        // store URI, following the same pattern as the onClickKakaoTalk fallback.
                        val applicationId = "jp.naver.line.android"
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId")).apply {
                            context.startActivity(this)
                        }
                    }
                },
                onClickWeChat = {
                    showDialog.value = true
                },
            )
        }
    }
}

/**
 * Holds no state of its own besides the scroll position, and each card only forwards its tap to
 * the matching callback, so the same layout works with any set of actions.
 */
@Composable
fun ReportContent(
    modifier: Modifier = Modifier,
    onClickMail: () -> Unit,
    onClickKakaoTalk: () -> Unit,
    onClickLine: () -> Unit,
    onClickWeChat: () -> Unit,
) {
    // With verticalScroll the whole column scrolls when the image and texts are taller than the
    // screen; inside it the height is unbounded, so fillMaxSize on the inner Box cannot stretch
    // vertically and the card grid takes its content height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The info image spans the full width with 8dp of space above and below it.
        Image(
            bitmap = ImageBitmap.imageResource(id = R.drawable.user_guide_report_info),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        )
        Text(
            text = stringResource(id = R.string.whole_text_customer_center_report),
            fontSize = 14.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.whole_text_customer_center_report_bottom),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )
        // Padding comes before background in this chain, so the white rounded card is inset 16dp
        // from the column edges, and the inner Column adds another 16dp inside the card.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .background(color = Color.White, shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row splits its width between two weight(1f) cards around an 8dp spacer; for
                // example, a 300dp row gives each card (300 − 8) / 2 = 146dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    CustomerCenterCardItem(
                        modifier = Modifier.weight(1f),
                        titleResId = R.string.whole_text_customer_center_mail,
                        painterResId = R.drawable.ico_mail,
                        onClick = onClickMail
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    CustomerCenterCardItem(
                        modifier = Modifier.weight(1f),
                        titleResId = R.string.whole_text_customer_center_kakao,
                        painterResId = R.drawable.ico_kakao,
                        onClick = onClickKakaoTalk
                    )
                }
                // This 8dp gap between the rows matches the gap between the cards, so the four
                // cards form an evenly spaced 2×2 grid.
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    CustomerCenterCardItem(
                        modifier = Modifier.weight(1f),
                        titleResId = R.string.whole_text_customer_center_line,
                        painterResId = R.drawable.ico_line,
                        onClick = onClickLine
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Tapping this card starts no activity; the callback supplied by ReportRoute
                    // only sets the flag that shows its dialog.
                    CustomerCenterCardItem(
                        modifier = Modifier.weight(1f),
                        titleResId = R.string.whole_text_customer_cneter_wechat,
                        painterResId = R.drawable.ico_wechat,
                        onClick = onClickWeChat
                    )
                }
            }
        }
    }
}
