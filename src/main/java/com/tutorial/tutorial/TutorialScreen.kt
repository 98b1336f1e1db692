/*
 * Shows a tutorial as a full-screen modal bottom sheet holding a horizontal pager, with one page
 * for each entry of tutorialList. The caller owns pagerState and sheetState, so the current page
 * and whether the sheet is shown live outside this composable. Each page reads its title, optional
 * subtitle and image from the list entry at its page index. Closing always goes through the single
 * onDismiss callback, which is reached either from the sheet's own dismiss request or from the
 * label at the top right of every page.
 */
package com.tutorial.tutorial

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.milenex.data.TutorialData
import com.milenex.designsystem.R
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue

/**
 * The pager takes its page count from pagerState, but each page looks up tutorialList by its page
 * number. The state's page count must therefore not exceed tutorialList.size, or the lookup goes
 * out of range.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun TutorialScreen(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    sheetState: SheetState,
    tutorialList: List<TutorialData>,
    onDismiss: () -> Unit
) {
    // Swipe-down or outside-tap dismissal calls the same onDismiss as the in-page label, so the
    // caller has to hide the sheet itself. The modifier parameter is not applied here; it goes to
    // the pager below.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = hiddenTagLightBlue,
    ) {
        // With three entries, pages are indexed 0 to 2. Page 2 equals lastIndex, so it is the one
        // that gets the complete label.
        HorizontalPager(
            state = pagerState,
            modifier = modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) { page ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(hiddenTagLightBlue),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(56.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The last page shows the "complete" label instead of the regular button label
                    Text(
                        text = if (page == tutorialList.lastIndex) {
                            stringResource(R.string.whole_text_tutorial_btn_complete)
                        } else {
                            stringResource(R.string.whole_text_tutorial_btn)
                        },
                        modifier = Modifier.noInteractionClickable {
                            // On every page, tapping the label ends the tutorial instead of moving
                            // to the next page.
                            onDismiss()
                        },
                        color = hiddenTagMainBlue,
                        fontWeight = FontWeight.Bold
                    )
                }

                // This column takes the height left below the label row and centers the text block
                // and the image vertically within it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(tutorialList[page].title),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 26.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        // When subTitle is null, both the spacer and the subtitle text are
                        // skipped. Otherwise its value, converted with toInt(), is used as a
                        // string resource id, so it must hold a valid id.
                        tutorialList[page].subTitle?.run {
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = stringResource(this.toInt()),
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // The image is limited to 60 percent of the height still available after the
                    // text block and spacer, so a tall bitmap cannot push the layout off the page.
                    Image(
                        bitmap = ImageBitmap.imageResource(tutorialList[page].image),
                        contentDescription = "",
                        modifier = Modifier.fillMaxHeight(0.6f)
                    )
                }
            }
        }
    }
}
