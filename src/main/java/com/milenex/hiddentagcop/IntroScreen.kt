/*
 * Shows the intro branding screen and, on first run, a consent popup that must be passed before
 * going home. Whether the popup shows starts from the stored INIT_PERMISSION_POPUP_VISIBLE flag.
 * Its Okay button stores that flag and, depending on isAgreementRequired, either demands the
 * checkbox first or skips it and opens the tutorial sheet. Four state values decide which overlay
 * composes: the popup (with an optional privacy web view on top), the tutorial, or neither.
 * Whenever neither popup nor tutorial is showing, a one-shot effect calls moveToHome, so hiding
 * the last overlay is what navigates away.
 */
package com.milenex.hiddentagcop

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.milenex.data.CommonData
import com.milenex.data.TutorialType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTWebViewDialog
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.sharedpreference.HTSharedPreference
import com.tutorial.tutorial.TutorialScreen

/**
 * isAgreementRequired decides two things: whether the checkbox must be ticked before Okay does
 * anything, and whether a tap outside can close the popup. moveToHome is never called from a click
 * handler, only from the effect further down.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IntroScreen(
    modifier: Modifier = Modifier,
    isAgreementRequired: Boolean,
    moveToHome: () -> Unit
) {
    val context = LocalContext.current
    // This is the inverse of the stored flag. Once Okay has stored true, later entries start with
    // the popup hidden, and because no tutorial is showing either, the screen goes home on its
    // first composition. Being plain remember, the flag is read again whenever this state is
    // created anew.
    var showAgreePopup by remember {
        mutableStateOf(
            !HTSharedPreference.getSharedPreference(context, "INIT_PERMISSION_POPUP_VISIBLE", false)
        )
    }

    // Set by the detail link. The web view composes only inside the popup branch, so closing the
    // popup removes it too.
    var showWebView by remember {
        mutableStateOf(false)
    }

    // Consulted only when isAgreementRequired is true, and it starts unticked each time this state
    // is created.
    var isChecked by remember {
        mutableStateOf(false)
    }

    // Set only by Okay on the not-required path and cleared by tutorial dismissal. While it is
    // true, the effect that moves home is not composed.
    var showTutorial by remember {
        mutableStateOf(false)
    }

    // The size is fixed in dp and converted to sp with the current density, which divides the
    // user's font scale back out. At fontScale 1.3 this gives about 10.8sp, which still renders
    // 14dp tall, so the single-line, ellipsized popup texts keep their layout.
    val textSize = 14.dp
    val defaultFontSize = with(LocalDensity.current) { textSize.toSp() }

    // The Scaffold only supplies content padding here. The Box layers the branding column
    // underneath whichever overlay is active.
    Scaffold { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {
            // fillMaxWidth followed by requiredWidthIn caps the column at 375dp even on wider
            // parents, and the column is then centred; on narrower screens it takes the full
            // width. The image fractions below are of this width: at the cap, 0.925 gives a square
            // about 346.9dp wide and 0.771875 about 289.5dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredWidthIn(max = 375.dp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Logo mark and top text image. Both are tinted with hiddenTagMainBlue, so the
                // tint replaces the drawables' own colours while keeping their transparency.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_logo),
                        contentDescription = stringResource(id = R.string.intro_desc_loading_image),
                        modifier = Modifier.fillMaxWidth(0.5f),
                        contentScale = ContentScale.FillWidth,
                        colorFilter = ColorFilter.tint(color = hiddenTagMainBlue)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Image(
                        painter = painterResource(id = R.drawable.vector_intro_text_top),
                        contentDescription = stringResource(id = R.string.intro_desc_loading_image),
                        modifier = Modifier.fillMaxWidth(0.5f),
                        contentScale = ContentScale.FillWidth,
                        colorFilter = ColorFilter.tint(color = hiddenTagMainBlue)
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                // aspectRatio(1f) makes the height equal to the fractional width. Unlike the other
                // three images, this one is not tinted.
                Image(
                    painter = painterResource(id = R.drawable.img_intro),
                    contentDescription = stringResource(id = R.string.intro_desc_loading_image),
                    modifier = Modifier
                        .fillMaxWidth(0.925f)
                        .aspectRatio(1f),
                    contentScale = ContentScale.FillWidth,
                )
                Spacer(modifier = Modifier.height(40.dp))
                Image(
                    painter = painterResource(id = R.drawable.vector_intro_text_bottom),
                    contentDescription = stringResource(id = R.string.intro_desc_loading_image),
                    modifier = Modifier.fillMaxWidth(0.771875f),
                    contentScale = ContentScale.FillWidth,
                    colorFilter = ColorFilter.tint(color = hiddenTagMainBlue)
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            if (showAgreePopup) {
                // Unless the agreement is required, dismissing outside the dialog hides the popup
                // without storing the flag, so the popup shows again on the next launch.
                Dialog(onDismissRequest = { if (!isAgreementRequired) showAgreePopup = false }) {
                    // The column takes 80% of the dialog window's width and 90% of its height. The
                    // image's weight(1f) makes it fill whatever height the text and button section
                    // below leaves over.
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .fillMaxWidth(0.8f)
                            .fillMaxHeight(0.9f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Loaded from this app module's R rather than the design-system R imported
                        // above, and decoded as a bitmap instead of a painter.
                        Image(
                            bitmap = ImageBitmap.imageResource(com.milenex.hiddentagcop.R.drawable.agree_popup),
                            contentDescription = "",
                            modifier = Modifier
                                .weight(1f)
                                .align(alignment = Alignment.CenterHorizontally)
                        )
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = Color.White),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = stringResource(R.string.intro_agree_title),
                                    fontSize = defaultFontSize,
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // Opens the privacy web view on top of the popup; the popup itself
                                // stays open underneath.
                                Text(
                                    text = stringResource(R.string.intro_agree_detail),
                                    modifier = Modifier.noInteractionClickable {
                                        showWebView = true
                                    },
                                    color = hiddenTagMainBlue,
                                    fontSize = defaultFontSize,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // Flips the remembered state on each tap instead of using the
                                // value passed to the callback.
                                Checkbox(
                                    checked = isChecked,
                                    onCheckedChange = { isChecked = !isChecked }
                                )
                                Text(
                                    text = stringResource(R.string.intro_agree_check_text),
                                    fontSize = defaultFontSize,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                            // Like the other popup texts, this is limited to one line, so longer
                            // translations are cut off with an ellipsis.
                            Text(
                                text = stringResource(R.string.intro_agree_permission_title),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                fontSize = defaultFontSize,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Text(
                                text = stringResource(R.string.intro_agree_permission_text),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                fontSize = defaultFontSize,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // Read here because stringResource is composable and cannot be called
                            // inside onClick.
                            val agreeCheckText = stringResource(R.string.intro_agree_check)
                            // The flag is stored first, when the agreement isn't required or the
                            // box is ticked, so a required popup closed without ticking comes back
                            // on the next entry. On the not-required path the popup closes and the
                            // tutorial opens, which defers home until the tutorial is dismissed.
                            // On the required path, a ticked box closes the popup and goes home
                            // with no tutorial, while an unticked box shows a toast and keeps the
                            // popup open.
                            Button(
                                onClick = {
                                    if (!isAgreementRequired || isChecked) HTSharedPreference.putSharedPreference(context, "INIT_PERMISSION_POPUP_VISIBLE", true)
                                    if (!isAgreementRequired) {
                                        showAgreePopup = false
                                        showTutorial = true
                                    } else {
                                        if (isChecked) {
                                            // Hiding the popup moves home, below.
                                            showAgreePopup = false
                                        } else {
                                            Toast.makeText(
                                                context,
                                                agreeCheckText,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RectangleShape,
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = hiddenTagMainBlue
                                )
                            ) {
                                Text(
                                    text = stringResource(id = R.string.intro_agree_okay),
                                    color = Color.White,
                                    fontSize = defaultFontSize
                                )
                            }
                        }
                    }
                }
                // The URL depends on CommonData.MARKET: values above 2 load the first address and
                // every other value loads the second.
                if (showWebView) {
                    HTWebViewDialog(
                        onDismiss = { showWebView = false },
                        url = if (CommonData.MARKET > 2) {
                            "http://www.company.example/privacypolicy_cop_cn.jsp"
                        } else {
                            "http://www.company.example/privacy_kor.html"
                        }
                    )
                }
            } else if (!showTutorial) {
                // Once per entry while the popup is hidden and no tutorial shows: the flag was
                // already stored on entry, Okay closed the popup, a tap outside closed it, or the
                // tutorial was dismissed.
                LaunchedEffect(Unit) { moveToHome() }
            }

            // 온보딩
            if (showTutorial) {
                showAgreePopup = false
                // skipPartiallyExpanded makes the sheet open at full height, with no half-height
                // stop.
                val sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true
                )
                // The same list feeds both the pager's page count and the tutorial, so each entry
                // gets exactly one page; an empty list gives a pager with zero pages.
                val briefList = TutorialType.APP_GUIDE.data
                val pagerState = rememberPagerState {
                    briefList.size
                }
                // On dismiss, INIT_TUTORIAL is stored and the tutorial hidden, which moves home.
                TutorialScreen(
                    modifier = Modifier.padding(paddingValues),
                    pagerState = pagerState,
                    sheetState = sheetState,
                    tutorialList = briefList,
                    onDismiss = {
                        HTSharedPreference.putSharedPreference(
                            context,
                            "INIT_TUTORIAL",
                            true
                        )
                        showTutorial = false
                    }
                )
            }
        }
    }
}
