/*
 * Renders the notification inbox: the route loads notifications from the view model, collects the
 * list as lifecycle-aware state and passes it to a stateless screen along with delete and
 * navigation callbacks. The screen draws a light-blue header with back and delete-all actions,
 * then either an empty message or a lazy list of rows separated by dividers. Each row keeps its
 * own delete-confirmation flag, opens a dialog on long press and reports a tap upward as id,
 * promotion id and type. The route turns that tap into one of three navigations; for inner
 * promotions it first asks the view model for the participation state.
 */
package com.milenex.notificationlist

import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.milenex.data.notification.CKNBNotificationType
import com.milenex.data.notification.PushNotificationItem
import com.milenex.data.request.ParticipatePromotion
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.HiddenTagLightBlue
import com.milenex.designsystem.theme.HiddenTagMainBlue

/**
 * Binds the view model to the screen. The caller's padding goes onto the screen modifier, and
 * every navigation is left to the lambdas, so this function only decides which one to call.
 */
@Composable
fun NotificationListRoute(
    model: NotificationViewModel = hiltViewModel(),
    padding: PaddingValues,
    onBackPressed: () -> Unit,
    moveToLogin: () -> Unit,
    moveToNotificationDetail: (Long) -> Unit,
    moveToPromotionDetail: (Long) -> Unit,
    moveToPromotionResult: (ParticipatePromotion) -> Unit,
) {
    // The constant key makes the load run once when the route enters composition, not on every
    // recomposition. Leaving the route and coming back starts it again.
    LaunchedEffect(true) {
        model.loadNotifications()
    }

    // status bar
    val view = LocalView.current
    // In edit mode the view context is not an Activity, so the cast below is skipped there. At
    // runtime the cast expects the view's context to be an Activity and throws ClassCastException
    // otherwise.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful recomposition, so the light-status-bar flag is
        // set again each time this route recomposes.
        SideEffect {
            val window = (view.context as Activity).window
            WindowCompat.getInsetsController(
                window,
                view
            ).isAppearanceLightStatusBars = true
        }
    }

    // Each new list from the view model recomposes the screen. Collection pauses while the
    // lifecycle is below STARTED.
    val notifications by model.notifications.collectAsStateWithLifecycle()
    NotificationListScreen(
        modifier = Modifier.padding(padding),
        list = notifications,
        onDelete = { model.deleteNotification(it) },
        onDeleteAll = { model.deleteAllNotification() },
        onClickNotification = { id, promotionId, type ->
            when (type) {
                // Only INNER_PROMOTION waits on an asynchronous check. Every other type navigates
                // at once with the notification id.
                CKNBNotificationType.INNER_PROMOTION -> {
                    // The callback may receive null. Only a non-null result with isParted true
                    // opens the result screen; null or false falls back to the promotion detail.
                    model.checkParticipationState(promotionId) {
                        if (it != null && it.isParted) {
                            moveToPromotionResult(it)
                        } else {
                            // This call receives the notification id, not promotionId.
                            moveToPromotionDetail(id)
                        }
                    }
                }
                else -> moveToNotificationDetail(id)
            }
        },
        onBackPressed = onBackPressed,
    )
}

/**
 * Holds no data of its own apart from the delete-all dialog flag. The list and every action come
 * from the caller.
 */
@Composable
fun NotificationListScreen(
    modifier: Modifier = Modifier,
    list: List<PushNotificationItem>,
    onDelete: (Long) -> Unit,
    onDeleteAll: () -> Unit,
    onClickNotification: (Long, Int, CKNBNotificationType) -> Unit,
    onBackPressed: () -> Unit,
) {
    // A plain remember keeps the flag only for this composition, so it resets to false after a
    // configuration change.
    var showDeleteAllDialog by remember { mutableStateOf(false) }
    if (showDeleteAllDialog) {
        // Confirm clears the flag before calling onDeleteAll, so the dialog leaves composition
        // while the delete is requested. Dismiss only clears the flag.
        HTBasicDialog(
            true,
            cancelable = true,
            onConfirm = {
                showDeleteAllDialog = false
                onDeleteAll()
            },
            onDismiss = {
                showDeleteAllDialog = false
            },
        ) {
            Text(
                text = "모든 알림을 삭제하시겠어요?",
                fontWeight = FontWeight.Bold,
                color = Color.Black,
                fontSize = 16.sp,
            )
        }
    }

    // Because the header sits in topBar, Scaffold measures it and passes its height back as
    // innerPadding for the content.
    Scaffold(
        topBar = {
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(HiddenTagLightBlue)
            ) {
                // statusBarsPadding moves the text below the status bar, while the outer Box's
                // background still extends behind it.
                Column(modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 8.dp)
                ) {
                    // With SpaceBetween, the back icon sits at the left edge and the delete-all
                    // text at the right.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.round_keyboard_arrow_left_24),
                            contentDescription = stringResource(id = R.string.scan_desc_back_button_icon),
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    onBackPressed()
                                },
                        )
                        Text(
                            text = stringResource(id = R.string.notification_text_all_delete),
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .noInteractionClickable {
                                    // This only opens the confirmation. Nothing is deleted until
                                    // the dialog's confirm runs.
                                    showDeleteAllDialog = true
                                },
                            color = Color.Red,
                            fontSize = 14.sp,
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text = stringResource(id = R.string.notification_title),
                        modifier = Modifier.padding(start = 16.dp),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        },
    ) { innerPadding ->
        Box(modifier = modifier
            .fillMaxSize()
            .background(HiddenTagLightBlue)
        ) {
            // The order of the modifiers matters: innerPadding, then a 16 dp margin, then the
            // background. The white rounded card is drawn only inside the padded area, so light
            // blue shows around it.
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
            ) {
                // An empty list replaces the LazyColumn entirely with the centered message.
                if (list.isEmpty()) {
                    EmptyNotificationContent()
                } else {
                    LazyColumn {
                        // No key is given, so items are identified by position. After a deletion,
                        // later rows shift up, and remembered row state such as an open delete
                        // dialog stays with the slot, not with the notification.
                        itemsIndexed(list) { _, item ->
                            NotificationItem(
                                notification = item,
                                onClickDelete = {
                                    onDelete(item.id)
                                },
                                onClickNotification = onClickNotification
                            )
                            // A divider follows every row, including the last one.
                            HorizontalDivider(color = Color.LightGray)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fills whatever space the parent card offers and centers a single text in it.
 */
@Composable
fun EmptyNotificationContent(
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier
        .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(id = R.string.notification_text_empty),
            color = Color.LightGray,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * The opt-in is needed for combinedClickable, which provides both the tap and the long-press
 * handlers.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotificationItem(
    modifier: Modifier = Modifier,
    notification: PushNotificationItem,
    onClickDelete: () -> Unit,
    onClickNotification: (Long, Int, CKNBNotificationType) -> Unit,
) {
    // Each row has its own flag, so only the long-pressed row shows its dialog.
    var showDeleteDialog by remember { mutableStateOf(false) }
    if (showDeleteDialog) {
        HTBasicDialog(
            true,
            cancelable = true,
            onConfirm = {
                showDeleteDialog = false
                onClickDelete()
            },
            onDismiss = {
                showDeleteDialog = false
            },
        ) {
            Text(
                text = "알림을 삭제하시겠어요?",
                fontWeight = FontWeight.Bold,
                color = Color.Black,
                fontSize = 16.sp,
            )
        }
    }
    // The outer Column uses a fresh Modifier. The caller's modifier is applied to the clickable
    // Row below instead.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // The interaction source is remembered so it survives recomposition. Passing indication =
        // null means a press shows no ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // A long press only opens the dialog. A tap reports id, promotionId or 0 when it is null,
        // and type. For example, a promotion notification with a null promotionId reaches the
        // route as promotion id 0.
        Row(modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = {
                    showDeleteDialog = true
                },
                onClick = {
                    onClickNotification(
                        notification.id,
                        notification.promotionId ?: 0,
                        notification.type
                    )
                }
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // imgPath takes precedence over imageUrl. For example, imgPath null with imageUrl set
            // loads the URL, and both null fall through to the default logo.
            val imgPath = notification.imgPath ?: notification.imageUrl
            imgPath?.let {
                AsyncImage(
                    model = ImageRequest.Builder(
                        LocalContext.current).data(it).build(),
                        contentDescription = "",
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
            } ?: run {
                // The fallback loads a drawable resource through the same Coil path. No
                // ContentScale is given here, so the image uses AsyncImage's default scaling
                // rather than Crop.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(R.drawable.ic_default_logo)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape),
                )
            }

            // Fixed gap between the 56 dp avatar and the text column.
            Spacer(modifier = Modifier.width(8.dp))
            // The column fills only the width left after the avatar and the spacer.
            Column(modifier = Modifier.fillMaxWidth()) {
                // The title is cut to one line with an ellipsis, so every row keeps a uniform
                // height whatever the title length.
                Text(
                    text = notification.title,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The body is also limited to one line; the full contents are not shown in the
                // list.
                Text(
                    text = notification.contents,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The label depends only on checkRead. Nothing in this row changes that flag when
                // the row is tapped.
                Text(
                    text = if (notification.checkRead) "읽음" else "읽지 않음",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    color = HiddenTagMainBlue,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // receivedDate is shown exactly as the item holds it; no date formatting happens
                // here.
                Text(
                    text = notification.receivedDate,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
