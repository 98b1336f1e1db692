/*
 * Shows the detail of one notification. The route asks the view model to load it by id, collects
 * its UI state and passes that state to a screen that has no state of its own apart from the
 * enlarged-image flags. The screen shows either a spinner or a white card with title, date,
 * selectable body and then an image or a link. Tapping the image opens the link when there is one,
 * logging through the view model if a history number exists. Otherwise it opens a zoomable overlay
 * that closes on a downward drag and reports back only after its exit animation ends.
 */
package com.milenex.hiddentag.notificationdetail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.theme.HiddenTagLightBlue
import kotlinx.coroutines.launch

/**
 * Connects the view model to the screen: it loads the notification, turns the state flow into
 * Compose state and wraps link taps so logging happens before the caller's handler runs.
 */
@Composable
fun NotificationDetailRoute(
    vm: NotificationDetailViewModel = hiltViewModel(),
    padding: PaddingValues,
    notificationId: Long,
    didTapLink: (String) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The key is a constant, so the load runs once each time the route enters composition; a new
    // notificationId passed while it stays composed does not trigger a reload.
    LaunchedEffect(true) {
        vm.loadNotification(notificationId)
    }
    // Collection is tied to the lifecycle, so state updates are only taken while the screen's
    // lifecycle is at least started.
    val state by vm.notification.collectAsStateWithLifecycle()
    NotificationDetailScreen(
        modifier = Modifier.padding(padding),
        state = state,
        onLinkClick = { link, historyNo ->
            historyNo?.let {
                // The log is sent only when historyNo is not null, and always before didTapLink,
                // which runs in both cases.
                vm.sendNotificationLinkLog(historyNo)
            }
            didTapLink(link)
        },
        onBackPressed = onBackPressed
    )
}

/**
 * Renders the given state and keeps only the enlarged-image flags locally, so it can be previewed
 * or tested by passing any NotificationDetailUiState directly.
 */
@Composable
fun NotificationDetailScreen(
    modifier: Modifier = Modifier,
    state: NotificationDetailUiState,
    onLinkClick: (String, Int?) -> Unit,
    onBackPressed: () -> Unit
) {
    // These are held with remember, not rememberSaveable, so an open enlarged image is not
    // restored after the activity is recreated.
    var showLargeImage by remember { mutableStateOf(false) }
    var largeImageUrl by remember { mutableStateOf<String?>(null) }

    Scaffold(topBar = {
        HTTopAppBar(showBackButton = true, onBackClick = onBackPressed)
    }) { padding ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(padding)
                .background(HiddenTagLightBlue),
            contentAlignment = Alignment.TopStart
        ) {
            when (state) {
                NotificationDetailUiState.Loading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }

                is NotificationDetailUiState.Success -> {
                    // The card reads only fields of state.data; nothing here writes back to the
                    // view model.
                    val notification = state.data
                    val context = LocalContext.current
                    // Turns the literal two-character sequence backslash-n into a real line break,
                    // so contents "a\\nb" shows as two lines.
                    val decodedText = notification.contents.replace("\\n", "\n")

                    val scrollState = rememberScrollState()

                    // Modifier order matters here: the first padding leaves a 16dp blue margin,
                    // the background paints the rounded white card inside it, the second padding
                    // insets the text, and verticalScroll comes last so only the content scrolls
                    // within the card.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .background(color = Color.White, shape = RoundedCornerShape(14.dp))
                            .padding(16.dp)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = notification.title,
                            color = Color.Black,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = notification.receivedDate,
                            color = Color.LightGray,
                            fontSize = 12.sp
                        )
                        Spacer(Modifier.height(8.dp))
                        SelectionContainer {
                            Text(text = decodedText, color = Color.Black, fontSize = 14.sp)
                        }
                        Spacer(Modifier.height(8.dp))

                        // 🔽 이미지 표시
                        val imgPath = notification.imgPath ?: notification.imageUrl
                        // imgPath wins over imageUrl when both are set; with neither, the link
                        // text below is shown instead.
                        if (imgPath != null) {
                            val request = ImageRequest.Builder(context)
                                .data(imgPath)
                                .crossfade(true)
                                .build()

                            AsyncImage(
                                model = request,
                                contentDescription = "Notification Image",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(8.dp))
                                    .clickable {
                                        // When a link exists, tapping the image follows the link
                                        // instead of enlarging it, so an image with a link can
                                        // never be opened in the overlay.
                                        val linkUrl = notification.linkUrl
                                        if (linkUrl != null) {
                                            onLinkClick(linkUrl, notification.historyNo)
                                        } else {
                                            // The URL is stored before the flag is set, so the
                                            // check that shows the dialog finds a non-null URL.
                                            largeImageUrl = imgPath
                                            showLargeImage = true
                                        }

                                    },
                                contentScale = ContentScale.FillWidth
                            )

                        } else {
                            // The plain link text appears only when there is no image; if linkUrl
                            // is also null, nothing follows the body.
                            notification.linkUrl?.let { linkUrl ->
                                Text(
                                    text = linkUrl,
                                    modifier = Modifier
                                        .clickable { onLinkClick(linkUrl, notification.historyNo) }
                                        .padding(vertical = 4.dp),
                                    color = Color.Blue,
                                    fontSize = 14.sp
                                )
                            }
                        }
                    }
                }
            }
        }

        // The dialog is drawn after the content Box inside the Scaffold body, so it covers the
        // card. Closing resets only showLargeImage; largeImageUrl keeps its old value until the
        // next image tap replaces it.
        if (showLargeImage && largeImageUrl != null) {
            LargeImageDialog(
                imageUrl = largeImageUrl!!,
                onDismiss = { showLargeImage = false }
            )
        }
    }
}

/**
 * Full-screen overlay that supports pinch-zoom and panning of one image and closes with a downward
 * drag and a slide-out animation. onDismiss is called once the exit animation has finished.
 */
@Composable
fun LargeImageDialog(
    imageUrl: String,
    onDismiss: () -> Unit
) {
    // Starts as true each time the dialog enters composition; setting it to false is the only way
    // this composable begins closing itself.
    val visible = remember { mutableStateOf(true) }

    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val state = rememberTransformableState { zoomChange, panChange, _ ->
        scale.floatValue = (scale.floatValue * zoomChange).coerceIn(1f, 4f)
        val x = (offset.value.x + panChange.x).coerceIn(-500f, 500f)
        val y = (offset.value.y + panChange.y).coerceIn(-500f, 500f)
        offset.value = Offset(x, y)
    }
    // Sums vertical drag deltas over one gesture, with down being positive. A drag of 120 down
    // then 30 up ends at 90, which closes the dialog; any net downward amount, however small,
    // closes it.
    val dragY = remember { mutableStateOf(0f) }
    val scope = rememberCoroutineScope()

    AnimatedVisibility(
        visible = visible.value,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
    ) {
        // onDispose runs when the animated content leaves composition, which happens after the
        // exit animation. If the caller removes the whole dialog while visible is still true,
        // onDismiss is not called.
        DisposableEffect(Unit) {
            onDispose {
                if (!visible.value) onDismiss()
            }
        }
        // The dimmed full-screen layer receives the vertical drag and anchors the image panel to
        // the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.8f))
                .draggable(
                    state = rememberDraggableState { delta ->
                        dragY.value += delta
                    },
                    orientation = Orientation.Vertical,
                    onDragStopped = {
                        // Dragging downwards closes the dialog
                        if (dragY.value > 0f) {
                            // The coroutine comes from a scope bound to this dialog's composition,
                            // so it is cancelled if the dialog is removed first.
                            scope.launch {
                                // Hiding starts the exit animation; the caller is notified once
                                // the content has left composition.
                                visible.value = false
                            }
                        }
                        dragY.value = 0f
                    }
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // A fixed 600dp black panel that holds the zoomable area; the dimmed layer above it
            // stays visible and can be dragged.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(600.dp)
                    .background(Color.Black)
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Scale and offset are applied through graphicsLayer, so zooming and panning only
                // redraw the image and do not trigger a new layout. The clip is applied after the
                // transform.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer(
                            scaleX = scale.floatValue,
                            scaleY = scale.floatValue,
                            translationX = offset.value.x,
                            translationY = offset.value.y
                        )
                        .transformable(state = state)
                        .clip(RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Fit shows the whole image inside the panel at scale 1, and zooming enlarges
                    // it from there.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = "Zoomable Image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
