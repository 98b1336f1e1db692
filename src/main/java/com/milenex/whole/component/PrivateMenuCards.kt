/*
 * Renders a two-row grid of six personal-menu cards and guards each one behind a login check. Each
 * card's click handler either calls its matching callback when isLogin is true, or stores which
 * item was tapped in selectedItem and sets showDialog. The two remembered values are shared by the
 * click handlers and the dialog: both are written in the same handler, so when the dialog appears
 * its message names the tapped item. PrivateMenuItem draws a single card as an icon with a
 * caption, and forwards the click.
 */
package com.milenex.whole.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCard
import com.milenex.designsystem.component.HTBasicDialog

@Composable
fun PrivateMenuCards(
    modifier: Modifier = Modifier,
    isLogin: Boolean,
    onClickLogin: () -> Unit,
    onClickMyPage: () -> Unit,
    onClickMyLabel: () -> Unit,
    onClickBadge: () -> Unit,
    onClickFakeReport: () -> Unit,
    onClickFavoriteCategory: () -> Unit,
    onClickBookMark: () -> Unit,
) {
    // 로그인을 요구하는 다이얼로그를 띄우기 위한 State
    var showDialog by remember { mutableStateOf(false) }
    // Holds the num of the item tapped while logged out, starting at -1 for none; it is read only
    // while the dialog is shown, and it is not reset when the dialog closes, so the next
    // logged-out tap overwrites it.
    var selectedItem by remember { mutableIntStateOf(-1) }

    // 다이얼로그
    if (showDialog)
        // Confirming closes the dialog, then calls onClickLogin.
        HTBasicDialog(
            showCancelButton = true,
            cancelable = true,
            onConfirm = {
                showDialog = false
                onClickLogin()
            },
            onDismiss = { showDialog = false },
            content = {
                Text(
                    text = pluralStringResource(
                        R.plurals.dialog_text_has_login_state_item,
                        1,
                        when (selectedItem) {
                            // Maps selectedItem back to the label of the matching PrivateMenuItem
                            // entry and passes it as the format argument of the plural resource
                            // with quantity 1; for example, tapping Badge while logged out yields
                            // the badge label, while an unmatched value such as the initial -1
                            // falls through to the empty string.
                            PrivateMenuItem.MY_PAGE.num -> stringResource(R.string.whole_text_menu_my_page)
                            PrivateMenuItem.MY_LABEL.num -> stringResource(R.string.whole_text_menu_my_label)
                            PrivateMenuItem.BADGE.num -> stringResource(R.string.whole_text_menu_badge)
                            PrivateMenuItem.REPORT_FAKE.num -> stringResource(R.string.whole_text_menu_report_fake)
                            PrivateMenuItem.CATEGORY.num -> stringResource(R.string.whole_text_menu_category)
                            PrivateMenuItem.BOOK_MARK.num -> stringResource(R.string.whole_text_menu_book_mark)
                            else -> ""
                        }
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        )

    // The fixed 242dp height is split by the two weighted rows after the 4dp gap between them, so
    // each row gets (242 - 4) / 2 = 119dp.
    Column(
        modifier = modifier
            .height(242.dp)
    ) {
        // Every card carries weight 1f, so the three cards share the row width equally after the
        // two 4dp spacers are removed.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // isLogin is captured from the current composition, so the branch follows the value
            // passed on the latest recomposition; logged-out taps open the prompt instead of
            // navigating.
            PrivateMenuItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.user_alt_fill,
                contentDescription = R.string.whole_desc_menu_my_page,
                text = stringResource(R.string.whole_text_menu_my_page),
                onClick = {
                    if (isLogin)
                        onClickMyPage()
                    else {
                        // Records the item before the dialog opens so that the dialog can name it.
                        selectedItem = PrivateMenuItem.MY_PAGE.num
                        showDialog = true
                    }
                }
            )
            // Keeps 4dp between neighbouring cards; the spacers are not weighted, so they do not
            // shrink.
            Spacer(modifier = Modifier.width(4.dp))
            PrivateMenuItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_mylabel,
                contentDescription = R.string.whole_desc_menu_my_label,
                text = stringResource(R.string.whole_text_menu_my_label),
                onClick = {
                    if (isLogin)
                        onClickMyLabel()
                    else {
                        selectedItem = PrivateMenuItem.MY_LABEL.num
                        showDialog = true
                    }
                }
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Badge card, third in the top row, with the same login guard as the others.
            PrivateMenuItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.my_badge,
                contentDescription = R.string.whole_desc_menu_badge,
                text = stringResource(R.string.whole_text_menu_badge),
                onClick = {
                    if (isLogin)
                        onClickBadge()
                    else {
                        selectedItem = PrivateMenuItem.BADGE.num
                        showDialog = true
                    }
                }
            )
        }
        // Vertical gap between the two rows, which is part of the 242dp total.
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // The second row repeats the same guard pattern for the report, category and bookmark
            // cards, each storing its own entry's num.
            PrivateMenuItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_reported,
                contentDescription = R.string.whole_desc_menu_report_fake,
                text = stringResource(R.string.whole_text_menu_report_fake),
                onClick = {
                    if (isLogin)
                        onClickFakeReport()
                    else {
                        selectedItem = PrivateMenuItem.REPORT_FAKE.num
                        showDialog = true
                    }
                }
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Favorite-category card; a logged-in tap goes straight to onClickFavoriteCategory.
            PrivateMenuItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_heart,
                contentDescription = R.string.whole_desc_menu_category,
                text = stringResource(R.string.whole_text_menu_category),
                onClick = {
                    if (isLogin)
                        onClickFavoriteCategory()
                    else {
                        selectedItem = PrivateMenuItem.CATEGORY.num
                        showDialog = true
                    }
                }
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Bookmark card, last in the grid; its logged-out path stores BOOK_MARK.num for the
            // dialog text.
            PrivateMenuItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.bookmark_fill,
                contentDescription = R.string.whole_desc_menu_book_mark,
                text = stringResource(R.string.whole_text_menu_book_mark),
                onClick = {
                    if (isLogin)
                        onClickBookMark()
                    else {
                        selectedItem = PrivateMenuItem.BOOK_MARK.num
                        showDialog = true
                    }
                }
            )
        }
    }
}

/**
 * Takes icon and contentDescription as resource ids and resolves them during composition, while
 * text arrives already resolved from the caller; the whole card is the click target through
 * HTBasicCard's onClick.
 */
@Composable
fun PrivateMenuItem(
    modifier: Modifier = Modifier,
    icon: Int,
    contentDescription: Int,
    text: String,
    onClick: () -> Unit
) {
    HTBasicCard(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // imageResource decodes a raster bitmap, so icon must name a bitmap drawable
                // rather than a vector; the image is drawn at a fixed 48dp square.
                Image(
                    bitmap = ImageBitmap.imageResource(id = icon),
                    contentDescription = stringResource(id = contentDescription),
                    modifier = Modifier
                        .size(48.dp)
                )
                // A 4dp gap separates the icon from its caption, and the column centres both
                // within the card.
                Spacer(modifier = Modifier.height(4.dp))
                // The caption spans the full card width at 12sp and is centred, so longer labels
                // wrap inside the card.
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth(),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        },
        onClick = onClick
    )
}
