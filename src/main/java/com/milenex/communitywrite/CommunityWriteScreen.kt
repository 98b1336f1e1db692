/*
 * Builds the screen for writing a new community post or editing an existing one, for several
 * community types. CommunityWriteRoute connects the view model to the stateless
 * CommunityWriteScreen, which draws a card holding the scrolling CommunityWriteContent form and a
 * submit button. Each edit goes up as a callback to the view model, usually with the community
 * type, and the updated values come back down as plain parameters. The route also owns short-lived
 * UI state: the snackbar host, the image selector and completion dialogs, and the gallery, camera
 * and permission launchers. A non-null postNo picks the edit path: it triggers a one-time load,
 * changes the completion wording and is the id sent on submit.
 */
package com.milenex.communitywrite

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.milenex.communitywrite.component.ImageSelectorDialog
import com.milenex.communitywrite.component.TopTitle
import com.milenex.communitywrite.model.RadioButtonData
import com.milenex.data.CommunityType
import com.milenex.data.TradeOption
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.advancedImePadding
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.permission.PermissionManager
import kotlinx.coroutines.flow.collectLatest

/**
 * Stateful entry point that reads view model state and turns it into parameters and callbacks for
 * CommunityWriteScreen. It also hosts the dialogs and activity launchers. postNo and userNo are
 * both null for a new post. Both must be present for an existing post to be loaded.
 */
@Composable
internal fun CommunityWriteRoute(
    vm: CommunityWriteViewModel = hiltViewModel(),
    padding: PaddingValues,
    communityWriteType: CommunityType,
    postNo: Int?,
    userNo: Int?,
    onCompleteWrite: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Remembered so one host instance survives recomposition. The error collector below and the
    // Scaffold in CommunityWriteScreen share it, so messages from the view model show up in this
    // screen's snackbar slot.
    val snackBarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so it runs once when the route enters composition, not on every
    // recomposition. The existing post is fetched only when both postNo and userNo are non-null.
    // If either is missing, the form starts empty.
    LaunchedEffect(Unit) {
        postNo?.let {
            userNo?.let {
                vm.loadGenuineCommunityDetailByType(communityWriteType, postNo, userNo)
            }
        }
    }

    val context = LocalContext.current
    // errorFlow emits string resource ids, which context.getString turns into text. collectLatest
    // cancels the handler that is still showing a snackbar as soon as a newer id arrives. Together
    // with the dismiss below, only the newest message stays on screen.
    LaunchedEffect(Unit) {
        vm.errorFlow.collectLatest {
            // showSnackbar suspends until its snackbar leaves the screen. Dismissing any visible
            // one first means a new error replaces the old one instead of queueing behind it.
            snackBarHostState.currentSnackbarData?.dismiss()
            snackBarHostState.showSnackbar(context.getString(it))
        }
    }

    // Controls whether the camera-or-gallery chooser is shown. Every path that opens a launcher
    // sets it back to false first, so the chooser never stays on top of the system picker.
    val showImageSelector = remember {
        mutableStateOf(false)
    }

    // Kept apart from vm.completeWrite so the dialog's visibility belongs to this composable. Once
    // the effect below sets it, the dialog stays up until the user confirms.
    val showCompleteDialog = remember { mutableStateOf(false) }
    // This effect is keyed on the completion flag, so it runs again whenever that flag changes. It
    // only ever sets the dialog to visible and never hides it again.
    // onCompleteWrite runs here, once per completion, not on every recomposition of the dialog.
    LaunchedEffect(vm.completeWrite.value) {
        if (vm.completeWrite.value) {
            onCompleteWrite()
            showCompleteDialog.value = true
        }
    }
    if (showCompleteDialog.value) {
        // Confirming goes back through onBackPressed. This is a second navigation callback after
        // onCompleteWrite, which already ran when completion was detected.
        HTBasicDialog(
            onConfirm = {
                onBackPressed()
            }
        ) {
            // postNo decides the wording. null gives the new-post prefix and any value gives the
            // update prefix, followed by a space and the shared completion string.
            val textPrefix = if (postNo == null) stringResource(R.string.community_write_new)
            else stringResource(R.string.community_write_update)
            Text(
                text = textPrefix + " " + stringResource(R.string.community_write_complete),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    // Registered during composition, as every Activity Result launcher must be, before it is
    // launched. A null uri means the user closed the picker, and in that case no image is added.
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            showImageSelector.value = false
            uri?.let {
                vm.addImageFromUri(it, communityWriteType)
            }
        }
    )

    // TakePicturePreview returns a small Bitmap, or null if the capture is cancelled. The selector
    // flag was already cleared before launch, so resetting it here only matters on success.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview(),
        onResult = { bitmap ->
            bitmap?.let {
                showImageSelector.value = false
                vm.addImageFromBitmap(bitmap, communityWriteType)
            }
        }
    )

    // The callback receives whether the permission was granted. The view model records the result
    // first, and a grant then launches the camera straight away, so the user does not have to tap
    // the camera option again.
    val permissionLauncher = PermissionManager.rememberPermissionLauncher {
        vm.onCameraPermissionsResult(it)
        if (it) {
            cameraLauncher.launch()
        }
    }

    if (showImageSelector.value) {
        // Each option closes the chooser before doing anything else. The camera option launches
        // directly if the view model already holds the permission. Otherwise it passes the
        // permission launcher to vm.checkPermissions, and the result comes back through the
        // callback above. The gallery option limits the system picker to images only.
        ImageSelectorDialog(
            onDismiss = {
                showImageSelector.value = false
            },
            onClickCamera = {
                showImageSelector.value = false
                if (vm.hasCameraPermission.value) cameraLauncher.launch()
                else vm.checkPermissions(permissionLauncher)
            },
            onClickGallery = {
                showImageSelector.value = false
                galleryLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            }
        )
    }

    // The list may contain null entries. Nulls are drawn as empty add slots and are left out of
    // the photo count, both in the limit check below and in the n/10 label.
    val images = vm.inputImages

    // isLoading is true whenever a postNo was given, so it marks the edit path and is separate
    // from loadingProgressBar. The camera tap checks the photo limit: with 9 photos, count is 9,
    // so the chooser opens, while with 10 photos, 10 > 9 sends the limit snackbar instead. For a
    // new post, onClickCreate sends 0 as the post number.
    CommunityWriteScreen(
        snackBarHostState = snackBarHostState,
        padding = padding,
        isLoading = postNo != null,
        loadingProgressBar = vm.loadingProgressBar.value,
        writeType = communityWriteType,
        tradeOption = vm.tradeOption.value,
        radioButtons = vm.categories,
        reviewStar = vm.reviewStar.intValue,
        inputBrandName = vm.inputBrandName.value,
        inputTitle = vm.inputTitle.value,
        inputContent = vm.inputContent.value,
        inputPrice = vm.inputPrice.value,
        inputImages = images,
        lowerPriceAvailable = vm.isPriceAvailable.value,
        enabledBtn = vm.enableBtn.value,
        onChangeBrandName = {
            vm.changeInputBrandName(it, communityWriteType)
        },
        onChangeTitle = {
            vm.changeInputTitle(it, communityWriteType)
        },
        onChangeContent = {
            vm.changeInputContent(it, communityWriteType)
        },
        onChangeCategory = {
            vm.selectCategory(it)
        },
        onChangePrice = {
            vm.changeInputPrice(it, communityWriteType)
        },
        onChangePriceAvailable = {
            vm.changePriceAvailable()
        },
        onChangeTradeOption = {
            vm.changeTradeOption(it)
        },
        onChangeReviewStar = {
            vm.changeReviewStar(it)
        },
        onClickCamera = {
            if (images.count { it != null } > 9) vm.sendSnackBarMessage(R.string.community_write_photo_limit)
            else showImageSelector.value = true
        },
        onClickRemoveImage = {
            vm.removeImage(it, communityWriteType)
        },
        onClickCreate = {
            vm.createCommunityWrite(
                communityWriteType, postNo ?: 0
            )
        },
        onBackPressed = onBackPressed
    )
}

/**
 * Stateless layout. It takes every value as a parameter and reports every user action through a
 * callback, so it renders from whatever state the caller passes in. It wraps the form in a
 * Scaffold with a back-enabled top bar and the shared snackbar host.
 */
@Composable
fun CommunityWriteScreen(
    snackBarHostState: SnackbarHostState,
    padding: PaddingValues,
    isLoading: Boolean,
    loadingProgressBar: Boolean,
    writeType: CommunityType,
    tradeOption: TradeOption,
    radioButtons: List<RadioButtonData>,
    reviewStar: Int,
    inputBrandName: String,
    inputTitle: String,
    inputContent: String,
    inputPrice: String,
    inputImages: List<Any?>,
    lowerPriceAvailable: Boolean,
    enabledBtn: Boolean,
    onChangeBrandName: (String) -> Unit,
    onChangeTitle: (String) -> Unit,
    onChangeContent: (String) -> Unit,
    onChangeCategory: (Int) -> Unit,
    onChangePrice: (String) -> Unit,
    onChangePriceAvailable: () -> Unit,
    onChangeTradeOption: (TradeOption) -> Unit,
    onChangeReviewStar: (Int) -> Unit,
    onClickCamera: () -> Unit,
    onClickRemoveImage: (Int) -> Unit,
    onClickCreate: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Padding is applied in this order: the caller's padding, a 16dp margin at the bottom and
    // sides, then the Scaffold's inner padding. The last one keeps the card clear of the top bar
    // and snackbar area.
    Scaffold(
        topBar = {
            HTTopAppBar(
                onBackClick = onBackPressed,
                showBackButton = true
            )
        },
        snackbarHost = {
            SnackbarHost(snackBarHostState)
        },
        containerColor = hiddenTagLightBlue
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The white rounded card. The header and divider are at the top, the weighted form
            // area is in the middle, and the submit button is at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Color.White,
                        RoundedCornerShape(8.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header text chosen from the community type.
                TopTitle(writeType = writeType)
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.LightGray
                )
                // weight(1f) gives the form all the height left after the header and button. The
                // form scrolls inside this area while the submit button stays pinned at the bottom
                // of the card.
                Box(
                    modifier = Modifier
                        .advancedImePadding()
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    CommunityWriteContent(
                        modifier = Modifier.fillMaxWidth(),
                        isLoading = isLoading,
                        writeType = writeType,
                        tradeOption = tradeOption,
                        radioButtons = radioButtons,
                        inputBrandName = inputBrandName,
                        inputTitle = inputTitle,
                        inputContent = inputContent,
                        inputPrice = inputPrice,
                        inputImages = inputImages,
                        lowerPriceAvailable = lowerPriceAvailable,
                        onChangeBrandName = onChangeBrandName,
                        onChangeTitle = onChangeTitle,
                        onChangeContent = onChangeContent,
                        onChangePrice = onChangePrice,
                        onChangePriceAvailable = onChangePriceAvailable,
                        reviewStar = reviewStar,
                        onChangeTradeOption = onChangeTradeOption,
                        onChangeCategory = onChangeCategory,
                        onChangeReviewStar = onChangeReviewStar,
                        onClickCamera = onClickCamera,
                        onClickRemoveImage = onClickRemoveImage
                    )
                }
                // enabledBtn comes from the view model, so this screen does not decide when a post
                // is complete enough to submit. While disabled, the button uses a gray container
                // with white text.
                Button(
                    onClick = { onClickCreate() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    enabled = enabledBtn,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = hiddenTagMainBlue,
                        disabledContainerColor = Color.Gray,
                        disabledContentColor = Color.White,
                    )
                ) {
                    Text(text = stringResource(R.string.community_write_button))
                }
            }
            // Declared after the card inside the same Box, so the indicator is drawn on top of the
            // form, centered, while loadingProgressBar is true.
            if (loadingProgressBar) {
                HTBasicCircleIndicator(
                    Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Scrollable form body. Which sections appear depends on writeType: the trade toggle and price
 * only for TRADE, the brand name for types other than QNA and DEFINE_TIPS, stars only for
 * PRODUCT_REVIEW, and photos, category and content for every type.
 */
@Composable
private fun CommunityWriteContent(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    writeType: CommunityType,
    tradeOption: TradeOption = TradeOption.SELL,
    radioButtons: List<RadioButtonData>,
    inputBrandName: String,
    inputTitle: String,
    inputContent: String,
    inputPrice: String,
    inputImages: List<Any?>,
    lowerPriceAvailable: Boolean,
    onChangeBrandName: (String) -> Unit,
    onChangeTitle: (String) -> Unit,
    onChangeContent: (String) -> Unit,
    onChangePrice: (String) -> Unit,
    onChangePriceAvailable: () -> Unit,
    reviewStar: Int,
    onChangeTradeOption: (TradeOption) -> Unit,
    onChangeCategory: (Int) -> Unit,
    onChangeReviewStar: (Int) -> Unit,
    onClickCamera: () -> Unit,
    onClickRemoveImage: (Int) -> Unit
) {
    // verticalScroll comes before padding, so the horizontal 16dp inset is inside the scrolling
    // content.
    Column(
        modifier = modifier
            .verticalScroll(state = rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(8.dp))
            // Sell/buy toggle made of two equal halves, each weight(1f). Only the outer corners
            // are rounded, so the two halves meet flush in the middle. The selected half turns
            // blue with white text, and the other half turns light gray with black text.
            if (writeType == CommunityType.TRADE) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(hiddenTagMainBlue, shape = RoundedCornerShape(8.dp))
                ) {
                    // The background is drawn before the vertical padding, so the colored area
                    // also covers the 8dp padding above and below the label.
                    Text(
                        text = stringResource(R.string.community_write_sell),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                if (tradeOption == TradeOption.SELL) hiddenTagMainBlue
                                else Color.LightGray,
                                shape = RoundedCornerShape(
                                    topStart = 8.dp,
                                    bottomStart = 8.dp
                                )
                            )
                            .padding(
                                vertical = 8.dp
                            )
                            .weight(1f)
                            .noInteractionClickable {
                                onChangeTradeOption(TradeOption.SELL)
                            },
                        color = if (tradeOption == TradeOption.SELL) Color.White else Color.Black,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(R.string.community_write_buy),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(
                                if (tradeOption == TradeOption.BUY) hiddenTagMainBlue
                                else Color.LightGray,
                                shape = RoundedCornerShape(
                                    topEnd = 8.dp,
                                    bottomEnd = 8.dp
                                )
                            )
                            .padding(
                                vertical = 8.dp
                            )
                            .noInteractionClickable {
                                onChangeTradeOption(TradeOption.BUY)
                            },
                        color = if (tradeOption == TradeOption.BUY) Color.White else Color.Black,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(Modifier.height(8.dp))
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.community_write_add_photo),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            // Scrolls sideways, so the camera tile plus up to ten photo slots can go past the
            // screen width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(state = rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // First tile, always shown. Tapping it goes through onClickCamera, so the photo
                // limit check runs before the chooser opens.
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .background(Color.LightGray, shape = RoundedCornerShape(8.dp))
                        .clickable {
                            onClickCamera()
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_outline_photo_camera_24),
                            contentDescription = "Add Photo",
                        )
                        // Counts only non-null entries. For example, [img, null, img] shows 2/10.
                        Text(
                            text = "${inputImages.count { it != null }}/10",
                            fontSize = 14.sp,
                        )
                    }
                }
                Spacer(Modifier.width(8.dp))
                // One 80dp tile per list entry. Tapping any tile, empty or filled, also calls
                // onClickCamera, so it adds a photo rather than replacing the one in that slot.
                inputImages.forEachIndexed { index, image ->
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .background(Color.LightGray, shape = RoundedCornerShape(8.dp))
                            .noInteractionClickable {
                                onClickCamera()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A null entry is an empty slot and shows a centered plus icon.
                        if (image == null) Icon(
                            painter = painterResource(R.drawable.ic_baseline_add_24),
                            contentDescription = "Add Photo",
                            modifier = Modifier.align(Alignment.Center)
                        ) else {
                            // The entry is passed to Coil as-is, so whatever type the view model
                            // stores, such as a Uri or Bitmap, is what Coil loads. Crop fills the
                            // square, and the clip keeps the rounded corners.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(image)
                                    .build(),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(80.dp)
                                    .clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.Crop
                            )
                            // Sends the entry's position in the full list, counting null slots.
                            // For example, in [null, img] the photo's close icon sends 1, not 0.
                            Icon(
                                painter = painterResource(R.drawable.ic_baseline_close_24),
                                contentDescription = "Remove Photo",
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .noInteractionClickable {
                                        onClickRemoveImage(index)
                                    }
                            )
                        }
                    }
                    Spacer(Modifier.width(8.dp))
                }
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.community_write_select_category),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(8.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Splits the categories into rows of three. For example, 7 categories give rows of
                // 3, 3 and 1. Each item has weight(1f), so in a shorter final row the items share
                // the full width between them.
                radioButtons.chunked(3).forEach { radios ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        radios.forEach {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .noInteractionClickable {
                                        // Tapping the label row and tapping the radio button both
                                        // send the same key, so either selects the category.
                                        onChangeCategory(it.key)
                                    },
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                RadioButton(
                                    selected = it.isSelected,
                                    onClick = {
                                        onChangeCategory(it.key)
                                    },
                                    modifier = Modifier.size(24.dp),
                                    colors = RadioButtonDefaults.colors(selectedColor = hiddenTagMainBlue)
                                )
                                Spacer(Modifier.width(2.dp))
                                // Long category names are cut with an ellipsis instead of
                                // wrapping, so every row stays one line tall.
                                Text(
                                    text = stringResource(it.category),
                                    color = if (it.isSelected) hiddenTagMainBlue
                                    else Color.Gray,
                                    fontSize = 14.sp,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                }
            }
            Spacer(Modifier.height(8.dp))
            // DEFINE_TIPS skips this whole block, with no brand, title or stars. The inner when
            // decides whether the brand name field appears for each of the other types.
            when (writeType) {
                CommunityType.DEFINE_TIPS -> {}
                else -> {
                    when (writeType) {
                        // Q&A posts have no brand field but still get the title below.
                        CommunityType.QNA -> {/* Do Nothing */}
                        CommunityType.TRADE -> {
                            // For TRADE, the brand field appears only on the new-post path. When a
                            // postNo was given, isLoading is true and the field is hidden.
                            if (!isLoading) {
                                Text(
                                    text = stringResource(R.string.community_write_brand_name),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Spacer(Modifier.height(4.dp))
                                OutlinedTextField(
                                    value = inputBrandName,
                                    onValueChange = onChangeBrandName,
                                    modifier = Modifier.fillMaxWidth(),
                                    placeholder = {
                                        Text(
                                            text = stringResource(R.string.community_write_brand_name),
                                            fontSize = 14.sp,
                                            color = Color.Gray,
                                        )
                                    },
                                    singleLine = true,
                                    colors = TextFieldDefaults.colors(
                                        focusedTextColor = Color.Black,
                                        unfocusedTextColor = Color.Black,
                                        focusedContainerColor = hiddenTagLightBlue,
                                        unfocusedContainerColor = hiddenTagLightBlue
                                    ),
                                )
                                Spacer(Modifier.height(8.dp))
                            }
                        }
                        else -> {
                            // Any other type, including PRODUCT_REVIEW, always shows the brand
                            // name field.
                            Text(
                                text = stringResource(R.string.community_write_brand_name),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.height(4.dp))
                            OutlinedTextField(
                                value = inputBrandName,
                                onValueChange = onChangeBrandName,
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = {
                                    Text(
                                        text = stringResource(R.string.community_write_brand_name),
                                        fontSize = 14.sp,
                                        color = Color.Gray,
                                    )
                                },
                                singleLine = true,
                                colors = TextFieldDefaults.colors(
                                    focusedTextColor = Color.Black,
                                    unfocusedTextColor = Color.Black,
                                    focusedContainerColor = hiddenTagLightBlue,
                                    unfocusedContainerColor = hiddenTagLightBlue
                                ),
                            )
                            Spacer(Modifier.height(8.dp))
                        }
                    }
                    // Title field, shown for every type except DEFINE_TIPS.
                    Text(
                        text = stringResource(R.string.community_write_product_title),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.height(4.dp))
                    OutlinedTextField(
                        value = inputTitle,
                        onValueChange = onChangeTitle,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = {
                            Text(
                                text = stringResource(R.string.community_write_product_title),
                                fontSize = 14.sp,
                                color = Color.Gray
                            )
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = Color.Black,
                            unfocusedTextColor = Color.Black,
                            focusedContainerColor = hiddenTagLightBlue,
                            unfocusedContainerColor = hiddenTagLightBlue
                        ),
                    )
                    // Star rating section, shown only for product reviews, placed after the title
                    // and before the content.
                    if (writeType == CommunityType.PRODUCT_REVIEW) {
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.community_write_product_review),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Spacer(Modifier.height(4.dp))
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Values 1 to 5 each pick their own label. Any other value, such as an
                            // unrated 0, falls back to the generic prompt.
                            Text(
                                text = stringResource(
                                    when (reviewStar) {
                                        1 -> R.string.community_write_star1
                                        2 -> R.string.community_write_star2
                                        3 -> R.string.community_write_star3
                                        4 -> R.string.community_write_star4
                                        5 -> R.string.community_write_star5
                                        else -> R.string.community_write_star
                                    }
                                ),
                                color = hiddenTagMainBlue,
                                fontSize = 14.sp
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // Five star icons with indexes 0 to 4. Tapping index i sends i +
                                // 1, and a star gets the highlight tint when its index is below
                                // reviewStar. For example, with reviewStar 3, indexes 0, 1 and 2
                                // are tinted and 3 and 4 are gray, and tapping the fourth star
                                // sends 4.
                                repeat(5) {
                                    val starIcon = painterResource(R.drawable.ic_round_star_24)
                                    Icon(
                                        painter = starIcon,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(24.dp)
                                            .noInteractionClickable {
                                                onChangeReviewStar(it + 1)
                                            },
                                        tint = if (it < reviewStar) Color(0xFFFFBB33)
                                        else Color.Gray
                                    )
                                }
                            }
                        }
                    }
                    // Spacing before the content section, for every type except DEFINE_TIPS.
                    Spacer(Modifier.height(8.dp))
                }
            }
            Text(
                text = stringResource(R.string.community_write_text_content),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(4.dp))
            // Multi-line content field, shown for every type, with a fixed 180dp height. It has no
            // singleLine, so longer text scrolls inside the field.
            OutlinedTextField(
                value = inputContent,
                onValueChange = onChangeContent,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                placeholder = {
                    Text(
                        text = stringResource(R.string.community_write_text_content_caption),
                        fontSize = 14.sp,
                        color = Color.Gray
                    )
                },
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = hiddenTagLightBlue,
                    unfocusedContainerColor = hiddenTagLightBlue
                )
            )
            // Price section, only for trade posts.
            if (writeType == CommunityType.TRADE) {
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.community_write_price),
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                    )
                    // Both the whole label row and the checkbox call the same toggle. It takes no
                    // argument, so the view model flips its own stored value, which comes back as
                    // lowerPriceAvailable.
                    Row(
                        modifier = Modifier
                            .noInteractionClickable {
                                onChangePriceAvailable()
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Checkbox(
                            checked = lowerPriceAvailable,
                            onCheckedChange = {
                                onChangePriceAvailable()
                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = Color.DarkGray,
                                checkmarkColor = Color.White
                            )
                        )
                        Text(
                            text = stringResource(R.string.community_write_price_possible),
                            fontSize = 12.sp
                        )
                    }
                }
                Spacer(Modifier.height(4.dp))
                // Shows a number keyboard with a Done action. Input still arrives as a String
                // through onChangePrice, and this composable adds no filtering of its own.
                OutlinedTextField(
                    value = inputPrice,
                    onValueChange = onChangePrice,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.community_write_price),
                            fontSize = 14.sp,
                            color = Color.Gray
                        )
                    },
                    keyboardOptions =
                        KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            autoCorrect = true,
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = hiddenTagLightBlue,
                        unfocusedContainerColor = hiddenTagLightBlue
                    )
                )
            }
            // Bottom gap so the last field is not flush against the edge of the scroll area.
            Spacer(Modifier.height(16.dp))
        }
    }
}
