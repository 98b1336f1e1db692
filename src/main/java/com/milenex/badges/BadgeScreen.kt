/*
 * Shows a screen where the user picks one badge from a grid and saves it as their badge.
 * BadgeRoute reads the badge list, progress flag, current selection and original badge id from
 * BadgeViewModel, and shows each errorFlow item as a snackbar. BadgeScreen draws either a loading
 * indicator or a three-column grid of BadgeItem cells, and sends taps back to changeSelectBadge.
 * The save button only raises a dialog flag. The route then compares the selection with the
 * original badge and either leaves at once or asks for confirmation before calling saveBadge and
 * going back.
 */
package com.milenex.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.milenex.data.BadgeModel
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.HiddenTagGray_3
import com.milenex.designsystem.theme.HiddenTagLightBlue
import com.milenex.designsystem.theme.HiddenTagMainBlue
import kotlinx.coroutines.flow.collectLatest

@Composable
fun BadgeRoute(
    model: BadgeViewModel = hiltViewModel(),
    padding: PaddingValues,
    onBackPressed: () -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // uiState only updates while the screen is visible.
    val uiState by model.badges.collectAsStateWithLifecycle()
    // These three are state holders that are only read later, through value or longValue, so the
    // reads that drive recomposition happen inside the composition.
    val showProgressBar = model.showProgressBar
    val selectedBadge = model.selectedBadge
    val originBadge = model.originBadge

    // Held with remember rather than rememberSaveable, so an open dialog is closed again after a
    // configuration change.
    val showDialog = remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    val snackBarHostState = remember { SnackbarHostState() }
    // The Unit key starts the collector once per entry into composition. Each emitted item is used
    // as a string resource id. Because collectLatest cancels a showSnackbar that is still
    // suspended, a new error replaces the snackbar currently on screen.
    LaunchedEffect(Unit) {
        model.errorFlow.collectLatest {
            snackBarHostState.showSnackbar(
                context.getString(it)
            )
        }
    }

    // The current selection is passed down as model so the grid can highlight the matching badge
    // id.
    BadgeScreen(
        model = selectedBadge.value,
        state = uiState,
        snackBarHostState = snackBarHostState,
        showProgressBar = when (showProgressBar.value) {
            true -> true
            false -> false
        },
        onBackPressed = onBackPressed,
        onBadgeSelected = {
            model.changeSelectBadge(it)
        },
        onSaveClick = {
            showDialog.value = true
        },
    )

    // This check runs during composition on every pass while the flag is set, not inside the click
    // handler.
    if (showDialog.value) {
        // An origin of 0 means no badge was set. For example, origin 3 with badge 3 selected, or
        // origin 0 with nothing selected, leaves without a dialog. Origin 0 with badge 2 selected,
        // or origin 3 with nothing selected, shows the dialog.
        val badge = selectedBadge.value
        val origin = originBadge.longValue

        // Nothing changed: leave without asking
        if ((badge != null && origin == badge.badgeId)
            || (origin == 0L && badge == null)
        ) {
            // The flag is cleared before leaving, so a later recomposition does not run this
            // branch again.
            showDialog.value = false
            onBackPressed()
        } else {
            // Confirming saves, hides the dialog and goes back, in that order. Dismissing only
            // hides the dialog and keeps the unsaved selection, so the user can pick again.
            HTBasicDialog(
                showCancelButton = true,
                cancelable = true,
                onConfirm = {
                    model.saveBadge()
                    showDialog.value = false
                    onBackPressed()
                },
                onDismiss = {
                    showDialog.value = false
                }
            ) {
                // Badge ids 1 to 9 map to the name strings numbered one lower (id 4 gives
                // my_page_badge_text_3). Any other id or no selection gives empty text. The
                // derived state recomputes when the selected badge changes.
                val badgeText by remember {
                    derivedStateOf {
                        when (selectedBadge.value?.badgeId) {
                            1L -> context.getString(R.string.my_page_badge_text_0)
                            2L -> context.getString(R.string.my_page_badge_text_1)
                            3L -> context.getString(R.string.my_page_badge_text_2)
                            4L -> context.getString(R.string.my_page_badge_text_3)
                            5L -> context.getString(R.string.my_page_badge_text_4)
                            6L -> context.getString(R.string.my_page_badge_text_5)
                            7L -> context.getString(R.string.my_page_badge_text_6)
                            8L -> context.getString(R.string.my_page_badge_text_7)
                            9L -> context.getString(R.string.my_page_badge_text_8)
                            else -> ""
                        }
                    }
                }

                // With origin 0, a badge must be selected at this point, so the set message is
                // used. With a non-zero origin and nothing selected, for example origin 5, the
                // unset message is used. Any other change uses the set message with the new badge
                // name.
                val text = when {
                    originBadge.longValue == 0L -> {
                        stringResource(R.string.my_page_badge_text_set, badgeText)
                    }

                    selectedBadge.value == null -> {
                        stringResource(R.string.my_page_badge_text_unset)
                    }

                    else -> {
                        stringResource(R.string.my_page_badge_text_set, badgeText)
                    }
                }

                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = text,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun BadgeScreen(
    modifier: Modifier = Modifier,
    model: BadgeModel?,
    state: BadgeUiState,
    showProgressBar: Boolean,
    snackBarHostState: SnackbarHostState,
    onBackPressed: () -> Unit,
    onBadgeSelected: (BadgeModel) -> Unit,
    onSaveClick: () -> Unit
) {
    // The app bar back button calls the same onBackPressed as the route, so it skips the save
    // dialog. The snackbar host shows messages from the route's shared SnackbarHostState.
    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = onBackPressed,
            )
        },
        snackbarHost = {
            SnackbarHost(snackBarHostState)
        },
        containerColor = HiddenTagLightBlue
    ) { innerPadding ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The column stacks the title, the badge card and the save button. Because the card
            // takes all the leftover height, the button stays at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.my_page_badge_title),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
                // weight(1F) gives this card whatever height remains after the title and button,
                // and the padding is applied before the white background, so the background is
                // inset from the title and button.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1F)
                        .padding(vertical = 16.dp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Loading shows a centered indicator inside the card. Success shows the grid.
                    // Any other state leaves the card empty.
                    when (state) {
                        is BadgeUiState.Loading -> {
                            HTBasicCircleIndicator(
                                modifier = Modifier
                                    .align(Alignment.Center)
                            )
                        }

                        is BadgeUiState.Success -> {
                            // Three fixed columns, so nine badges fill three rows, with 8dp gaps
                            // in both directions.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(3),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(8.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Selection is matched by badgeId, not by object identity, so a
                                // re-fetched list still highlights the chosen badge. The click
                                // callback ignores the id that BadgeItem reports and passes the
                                // whole item at this index.
                                items(state.data.size) { index ->
                                    BadgeItem(
                                        isSelected = model != null && state.data[index].badgeId == model.badgeId,
                                        badge = state.data[index],
                                        onClick = { _ -> onBadgeSelected(state.data[index]) }
                                    )
                                }
                            }
                        }
                    }
                }
                // The button is always enabled. It only calls onSaveClick, and the route decides
                // whether anything needs saving.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    onClick = onSaveClick,
                    enabled = true,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = HiddenTagMainBlue,
                        disabledContainerColor = Color.LightGray
                    )
                ) {
                    ComposableSingletonsBadgeScreen.`lambda-1759034188`(this)
                }
            }
            // Drawn after the column in the same Box, so the indicator appears centered on top of
            // the content while a save or other work is in progress.
            if (showProgressBar) {
                HTBasicCircleIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Draws one grid cell: a bordered card with the badge image, name and description. The background
 * is light blue when isSelected is true and white otherwise.
 */
@Composable
fun BadgeItem(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    badge: BadgeModel,
    onClick: (id: Long) -> Unit
) {
    // The image file names from BadgeModel are relative and are appended to this fixed base path.
    val baseUrl = "https://images.example:8030/resources/img/"
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = Color.LightGray,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = if (isSelected) HiddenTagLightBlue else Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(8.dp)
            .noInteractionClickable {
                // Locked badges cannot be selected
                if (badge.isUnlocked) onClick(badge.badgeId)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Unlocked badges load their color image and locked badges load their gray image. Both are
        // shown at 64dp.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(
                    baseUrl + if (badge.isUnlocked) {
                        badge.colorImageUrl
                    } else {
                        badge.grayImageUrl
                    }
                )
                .build(),
            contentDescription = stringResource(R.string.my_page_badge_desc_icon),
            modifier = Modifier
                .size(64.dp)
        )
        // Ids 1 to 9 map to the name strings numbered one lower. Any other id shows empty text.
        // The name is kept to one ellipsized line.
        Text(
            text = when (badge.badgeId) {
                1L -> stringResource(R.string.my_page_badge_text_0)
                2L -> stringResource(R.string.my_page_badge_text_1)
                3L -> stringResource(R.string.my_page_badge_text_2)
                4L -> stringResource(R.string.my_page_badge_text_3)
                5L -> stringResource(R.string.my_page_badge_text_4)
                6L -> stringResource(R.string.my_page_badge_text_5)
                7L -> stringResource(R.string.my_page_badge_text_6)
                8L -> stringResource(R.string.my_page_badge_text_7)
                9L -> stringResource(R.string.my_page_badge_text_8)
                else -> ""
            },
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // This uses the same id mapping as the name, but with the content strings, shown in gray
        // at a smaller size on one ellipsized line.
        Text(
            text = when (badge.badgeId) {
                1L -> stringResource(R.string.my_page_badge_text_content_0)
                2L -> stringResource(R.string.my_page_badge_text_content_1)
                3L -> stringResource(R.string.my_page_badge_text_content_2)
                4L -> stringResource(R.string.my_page_badge_text_content_3)
                5L -> stringResource(R.string.my_page_badge_text_content_4)
                6L -> stringResource(R.string.my_page_badge_text_content_5)
                7L -> stringResource(R.string.my_page_badge_text_content_6)
                8L -> stringResource(R.string.my_page_badge_text_content_7)
                9L -> stringResource(R.string.my_page_badge_text_content_8)
                else -> ""
            },
            color = HiddenTagGray_3,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
