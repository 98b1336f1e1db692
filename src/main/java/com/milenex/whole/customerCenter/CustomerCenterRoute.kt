/*
 * Builds the customer-center screen. CustomerCenterRoute holds the Android side effects: dialing,
 * the email send intent, opening messenger apps or their store pages, and the clipboard copy. It
 * passes these as lambdas into CustomerCenterScreen, which picks its content by
 * CustomerCenterType. The route's only state is showDialog: the WeChat callback sets it, and the
 * dialog's confirm clears it. Terms and report navigation go back to the caller unchanged.
 * isAppInstalled is the package lookup done before launching WeChat, and UserGuideContent shows a
 * scrollable guide image with a button that asks for the report screen.
 */
package com.milenex.whole.customerCenter

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milenex.data.CustomerCenterType
import com.milenex.data.CustomerTermsType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue

@Composable
fun CustomerCenterRoute(
    padding: PaddingValues,
    customerCenterType: CustomerCenterType,
    moveToTermsWebView: (CustomerTermsType) -> Unit,
    moveToReport: (CustomerCenterType) -> Unit,
    onBackPressed: () -> Unit
) {

    // Kept with remember, so the flag lasts across recompositions but is not saved across
    // configuration changes.
    var showDialog by remember { mutableStateOf(false) }
    // The context is read during composition and used later inside the click lambdas, which run
    // outside composition.
    val context = LocalContext.current

    // The dialog exists only while the flag is true. Confirming sets it false, and the next
    // recomposition removes the dialog.
    if (showDialog) {
        HTBasicDialog(
            cancelable = true,
            onConfirm = { showDialog = false }
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    bitmap = ImageBitmap.imageResource(R.drawable.qr_wechat),
                    contentDescription = ""
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.whole_text_customer_center_hiddentag_id),
                    modifier = Modifier
                        .fillMaxWidth()
                        .noInteractionClickable {
                            // Copies the WeChat ID to the clipboard and confirms with a toast
                            val clipboard = context.getSystemService("clipboard") as ClipboardManager
                            // The copied text is a fixed literal, separate from the string
                            // resource shown in the Text, so changing one does not change the
                            // other. "label" is only the clip's description.
                            clipboard.setPrimaryClip(ClipData.newPlainText("label", "example_wechat_id"))
                            // The toast text comes from resources.getText rather than
                            // stringResource because this runs in a click callback, outside
                            // composition.
                            Toast.makeText(
                                context,
                                context.resources.getText(R.string.whole_text_customer_center_copy),
                                Toast.LENGTH_SHORT
                            ).show()
                        },
                    color = hiddenTagMainBlue,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.whole_text_move_wechat),
                    modifier = Modifier
                        .fillMaxWidth()
                        .noInteractionClickable {
                            // Opens WeChat if installed, otherwise its store page
                            val packageManager = context.packageManager
                            // The install check picks between launching the app's own launch
                            // intent and a market URI that opens the store listing.
                            if (isAppInstalled("com.tencent.mm", packageManager)) {
                                context.startActivity(packageManager.getLaunchIntentForPackage("com.tencent.mm"))
                            } else {
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.tencent.mm")
                                    )
                                )
                            }
                        },
                    color = hiddenTagMainBlue,
                    textAlign = TextAlign.Center
                )
            }

        }
    }

    // Every intent is built inside its lambda, so nothing launches until the user taps the
    // matching entry.
    CustomerCenterScreen(
        modifier = Modifier.padding(padding),
        type = customerCenterType,
        onCall = {
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:0200000000")
            )
            context.startActivity(intent)
        },
        onEmail = {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("sales@company.example"))
            try {
                // This is a plain-text send intent with the address in EXTRA_EMAIL. If no app
                // handles it, the exception is printed and the user sees nothing.
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        },
        onLine = {
            try {
                // Any Exception here, not only ActivityNotFoundException, leads to the store-page
                // fallback below.
                val uri = Uri.parse("line://ti/p/@example_account")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                val lineStoreIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=jp.naver.line.android")
                )
                context.startActivity(lineStoreIntent)
            }
        },
        onShowDialog = {
            showDialog = true
        },
        onKakao = {
            try {
                // The percent-encoded path segment is passed to Uri.parse as is. Only
                // ActivityNotFoundException triggers the store fallback.
                val uri =
                    Uri.parse("kakaoplus://plusfriend/friend/@%ED%9E%88%EB%93%A0%ED%83%9C%EA%B7%B8")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                val kakaoStoreIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.kakao.talk")
                )
                context.startActivity(kakaoStoreIntent)
            }
        },
        onTermsClick = moveToTermsWebView,
        onReport = moveToReport,
        onBackPressed = onBackPressed
    )
}

/**
 * Calling getPackageInfo with flags 0 only asks whether the package resolves.
 * NameNotFoundException maps to false, and any other exception propagates. On Android 11 and later
 * the answer also depends on the app's package visibility declarations.
 */
fun isAppInstalled(packageName: String, packageManager: PackageManager): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

@Composable
fun CustomerCenterScreen(
    modifier: Modifier = Modifier,
    type: CustomerCenterType,
    onCall: () -> Unit,
    onEmail: () -> Unit,
    onLine: () -> Unit,
    onShowDialog: () -> Unit,
    onKakao: () -> Unit,
    onTermsClick: (CustomerTermsType) -> Unit,
    onReport: (CustomerCenterType) -> Unit,
    onBackPressed: () -> Unit
) {

    val result = remember {
        mutableStateOf(false)
    }

    // The app bar title comes from type.title, shown in red for REPORT and in black for every
    // other type.
    Scaffold(
        topBar = {
            HTTopAppBar(
                titleRes = type.title,
                showBackButton = true,
                titleColor = if (type == CustomerCenterType.REPORT) Color.Red else Color.Black,
                onBackClick = onBackPressed,
            )
        },
        containerColor = hiddenTagLightBlue,
    ) { paddingValues ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Each type maps to one content composable. REPORT reuses the email, Kakao, LINE and
            // WeChat dialog callbacks of the partnership inquiry, but it is not given onCall, so
            // the phone action is offered only for PARTNERSHIP_INQUIRY.
            when (type) {
                CustomerCenterType.PARTNERSHIP_INQUIRY -> {
                    PartnerShipContent(
                        onCall = onCall,
                        onEmail = onEmail,
                        onKakao = onKakao,
                        onLine = onLine,
                        onShowDialog = onShowDialog,
                    )
                }

                // The guide's button does not navigate by itself. It asks the caller, through
                // onReport, to open the REPORT type.
                CustomerCenterType.USER_GUIDE -> {
                    UserGuideContent(
                        onClick = { onReport(CustomerCenterType.REPORT) }
                    )
                }

                CustomerCenterType.REPORT -> {
                    ReportContent(
                        onClickMail = onEmail,
                        onClickKakaoTalk = onKakao,
                        onClickLine = onLine,
                        onClickWeChat = onShowDialog
                    )
                }

                // Terms selection passes the chosen CustomerTermsType straight through to
                // moveToTermsWebView.
                CustomerCenterType.CHECK_TERMS_AND_CONDITIONS -> {
                    TermsContent(
                        onClick = onTermsClick
                    )
                }
            }
        }
    }
}

@Composable
fun UserGuideContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The light-blue background repeats the Scaffold's container color, so the screen looks the
    // same whether or not the parent shows through.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(hiddenTagLightBlue)
    ) {
        // weight(1f) gives the image area all the height the button leaves free, which keeps the
        // button pinned at the bottom. verticalScroll lets a guide image taller than that area
        // scroll inside it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // ContentScale.Fit together with full width scales the image to the screen width while
            // keeping its aspect ratio.
            Image(
                bitmap = ImageBitmap.imageResource(R.drawable.check_info),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
        }

        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = hiddenTagMainBlue)
        ) {
            // The label reuses REPORT's title resource, so it always matches the title shown on
            // the report screen's app bar.
            Text(text = stringResource(CustomerCenterType.REPORT.title))
        }
    }
}
