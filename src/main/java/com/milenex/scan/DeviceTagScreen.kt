/*
 * Shows the saved device tags as a list of cards with each tag's image, serial number, time and
 * genuine-or-fake verdict, and lets the user open or delete one. DeviceTagRoute reads state and
 * error messages from the view model, hides the bottom bar, and passes plain values and callbacks
 * to DeviceTagScreen. DeviceTagScreen picks a layout for each DeviceTagUiState variant. Each row
 * is drawn by DeviceTagItem, which keeps its own dialog flag, so a delete reaches the view model
 * only after the user confirms it. Taps send the tag id to the detail navigation callback, and
 * confirmed deletes send it to deleteDeviceTag.
 */
package com.milenex.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.DeviceTag
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.theme.HTGreen
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.hiddentag.admob.AdmobUnit
import com.milenex.hiddentag.admob.BannerAdmob
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun DeviceTagRoute(
    model: DeviceTagViewModel = hiltViewModel(),
    bottomBarVM: BottomBarVisibityViewModel,
    padding: PaddingValues,
    onBackPressed: () -> Unit,
    moveToDeviceTagDetail: (Long) -> Unit,
) {
    // Remembered so the same host survives recomposition; the error collector below and the
    // Scaffold's SnackbarHost must share this one instance for messages to appear.
    val snackBarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so this runs once when the route enters composition; nothing in this function
    // sets the bar visible again.
    LaunchedEffect(Unit) { bottomBarVM.setBottomBarVisibility(false) }

    val context = LocalContext.current
    // Each emitted value is treated as a string resource id and resolved through
    // context.getString. Because collectLatest is used, a new error cancels a snackbar that is
    // still showing and displays the newer message instead.
    LaunchedEffect(Unit) {
        model.errorFlow.collectLatest {
            snackBarHostState.showSnackbar(
                context.getString(
                    it,
                ),
            )
        }
    }

    // Collection pauses while the lifecycle is below STARTED, and each new state triggers
    // recomposition of the screen.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Keyed on model, so the lambda keeps its identity across recompositions and does not by
    // itself force the screen to recompose.
    val onClickDelete = remember(model) { { id: Long -> model.deleteDeviceTag(id) } }

    DeviceTagScreen(
        uiState = uiState,
        padding = padding,
        snackBarHostState = snackBarHostState,
        onClickDelete = onClickDelete,
        onClickDeviceTagDetail = moveToDeviceTagDetail,
        onBackPressed = onBackPressed,
    )
}

/**
 * Holds no state of its own: every value and action comes from its parameters, so it can be driven
 * directly with any DeviceTagUiState.
 */
@Composable
internal fun DeviceTagScreen(
    uiState: DeviceTagUiState,
    padding: PaddingValues,
    snackBarHostState: SnackbarHostState,
    onClickDelete: (Long) -> Unit,
    onClickDeviceTagDetail: (Long) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The caller's padding goes on the Scaffold itself, while innerPadding for the top bar is
    // applied only in the Success branch; the Loading and Empty boxes fill the whole content area.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        topBar = {
            HTTopAppBar(
                titleRes = R.string.device_tag_title,
                showBackButton = true,
                onBackClick = onBackPressed,
            )
        },
        snackbarHost = { SnackbarHost(snackBarHostState) },
        containerColor = hiddenTagLightBlue,
    ) { innerPadding ->
        when (uiState) {
            DeviceTagUiState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The spinner sits in the centre and the banner is pinned to the bottom of the
                    // same Box, 10dp from its edges.
                    HTBasicCircleIndicator(modifier = Modifier.align(alignment = Alignment.Center))
                    BannerAdmob(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(
                                vertical = 10.dp,
                            ),
                        adId = AdmobUnit.BANNER_DEVICE_TAG.adId,
                    )
                }
            }

            // Shown when there are no tags to list; the banner is placed exactly as it is in the
            // Loading branch.
            DeviceTagUiState.Empty -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.device_tag_empty),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.LightGray,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    BannerAdmob(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(
                                vertical = 10.dp,
                            ),
                        adId = AdmobUnit.BANNER_DEVICE_TAG.adId,
                    )
                }
            }

            is DeviceTagUiState.Success -> {
                val data = uiState.data
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The 60dp bottom padding keeps the white card clear of the banner, which is
                    // aligned to the bottom of the enclosing Box.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 60.dp)
                            .background(Color.White, shape = RoundedCornerShape(12.dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // weight(1f) gives the list all the height the card has left, so long
                        // lists scroll inside the card instead of pushing the banner away.
                        LazyColumn(modifier = Modifier.weight(1f)) {
                            // The index is ignored and no key is given, so rows are identified by
                            // their position in data.
                            itemsIndexed(data) { _, content ->
                                DeviceTagItem(
                                    modifier = Modifier.fillMaxWidth(),
                                    tag = content,
                                    onClick = { onClickDeviceTagDetail(content.id) },
                                    onDelete = { onClickDelete(content.id) },
                                )
                                // A divider follows every row, including the last one.
                                HorizontalDivider(
                                    color = Color.LightGray,
                                )
                            }
                        }
                    }
                    // Unlike the Loading and Empty layouts, this banner gets no extra vertical
                    // padding.
                    BannerAdmob(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        adId = AdmobUnit.BANNER_DEVICE_TAG.adId,
                    )
                }
            }
        }
    }
}

/**
 * The opt-in is needed for combinedClickable, which provides the separate tap and long-press
 * handlers.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DeviceTagItem(
    modifier: Modifier = Modifier,
    tag: DeviceTag,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // Each row has its own flag, so only the row that was long-pressed shows a dialog.
    var showDialog by remember { mutableStateOf(false) }

    if (showDialog) {
        HTBasicDialog(
            true,
            true,
            {
                // On confirm, the dialog is closed first and then the delete callback runs; the
                // row itself disappears only once new state arrives from outside.
                showDialog = false
                onDelete()
            },
            {
                // On cancel, only the flag is cleared and nothing is deleted.
                showDialog = false
            },
        ) {
            Text(text = stringResource(id = R.string.device_tag_dialog_delete))
        }
    }

    // A long press asks for confirmation before deleting the tag
    Row(
        modifier = modifier
            .padding(12.dp)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
                onLongClick = { showDialog = true },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A new request is built on each recomposition with tag.image as its data; Coil works out
        // how to load it from that value's type.
        val request =
            ImageRequest.Builder(LocalContext.current)
                .data(tag.image)
                .build()

        // The thumbnail is a fixed 96dp square clipped to 8dp rounded corners, which keeps every
        // row the same width on the left.
        AsyncImage(
            model = request,
            contentDescription = stringResource(R.string.device_tag_desc_image),
            modifier =
            Modifier
                .size(96.dp)
                .clip(RoundedCornerShape(8.dp)),
        )

        Spacer(Modifier.width(12.dp))

        // Inside the Row, fillMaxSize takes only the width left over after the image and the
        // spacer.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The pattern uses the default locale and the device time zone, and a new formatter is
            // created on every recomposition.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // uniqTime is read as epoch milliseconds. A non-numeric value such as "abc" falls back
            // to 0, so the row shows the start of the epoch in the device's zone rather than
            // failing.
            val reformattedStr = formatter.format(Date(tag.uniqTime.toLongOrNull() ?: 0L))
            Text(
                text = tag.serialNumber,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = reformattedStr,
                modifier = Modifier.fillMaxWidth(),
                color = Color.LightGray,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(16.dp))
            // Condition 0 is genuine, 1 and 2 are fake
            val condition = when (tag.condition) {
                // Any value other than 0, 1 or 2 produces an empty string, so the verdict line
                // stays blank.
                0 -> stringResource(R.string.device_tag_text_genuine)
                1, 2 -> stringResource(R.string.device_tag_text_fake)
                else -> ""
            }
            // The colour follows the same cases as the text: green for 0, red for 1 or 2, and
            // black for anything else, which never shows because that text is empty.
            val color = when (tag.condition) {
                0 -> HTGreen

                1, 2 -> Color.Red

                else -> Color.Black
            }
            Text(
                text = condition,
                modifier = Modifier.fillMaxWidth(),
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
