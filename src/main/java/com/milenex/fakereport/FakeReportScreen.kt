/*
 * Builds the screen where a user reports a suspected fake product. FakeReportRoute binds a Hilt
 * view model to the stateless FakeReportScreen, passing down current state values and turning each
 * UI callback into a model call. The route also owns the completion dialog, the snackbar host, the
 * image selector dialog and three activity-result launchers for gallery, camera and camera
 * permission. FakeReportScreen lays out the top bar, a white card and the submit button, with a
 * loading overlay on top. FakeReportContent renders the photo slots, text fields, terms box and
 * checkbox. Images flow from selector dialog to launcher to model, and completion flows from a
 * model flag to a dialog that navigates back.
 */
package com.milenex.fakereport

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.launch
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.fakereport.component.ImageSelectorDialog
import com.milenex.fakereport.component.TopTitle
import com.milenex.permission.PermissionManager
import kotlinx.coroutines.flow.collectLatest

/**
 * Stateful entry point. The model's state holders are read through `.value` during composition, so
 * this function recomposes when the model changes them. The images list is passed as is. The
 * caller's padding is applied to the screen's modifier. onBackPressed serves both the top bar back
 * button and leaving after a report completes.
 */
@Composable
fun FakeReportRoute(
    model: FakeReportViewModel = hiltViewModel(),
    padding: PaddingValues,
    onBackPressed: () -> Unit
) {
    // These locals alias the state holders, not their values. The `.value` reads happen later, in
    // the effects, the lambdas and the FakeReportScreen call, so each recomposition and each click
    // sees the current value. For example, the camera option checks cameraPermissionState.value at
    // the moment of the tap.
    val cameraPermissionState = model.hasCameraPermission
    val loading = model.loadingProgressBar
    val storeName = model.inputStoreName
    val productName = model.inputProductName
    val iqr = model.inputIqr
    val purchaseDate = model.inputDate
    val email = model.inputEmail
    val termsChecked = model.checkedTerms
    val images = model.inputImages
    val completeWrite = model.completeWrite
    val enabledReportBtn = model.enabledReportBtn

    // These are UI-only flags held with remember. They survive recomposition but reset when the
    // composition is recreated, because they are not rememberSaveable.
    val showImageSelector = remember { mutableStateOf(false) }
    val showCompleteDialog = remember { mutableStateOf(false) }
    // The snackbar state is created here rather than in FakeReportScreen, so the error collector
    // below and the Scaffold's SnackbarHost share one instance.
    val snackBarHostState = remember { SnackbarHostState() }

    // The effect is keyed on the flag's value, so it re-runs each time completeWrite changes. Only
    // a change to true opens the dialog; a change back to false leaves showCompleteDialog
    // untouched.
    LaunchedEffect(completeWrite.value) {
        if (completeWrite.value) showCompleteDialog.value = true
    }

    // The Context is read during composition because the collector coroutine below runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current
    // The Unit key starts one collector for as long as this route stays in composition, and
    // recomposition does not restart it. With collectLatest, a newer error cancels the handling of
    // an earlier one that is still running, so only the latest message is guaranteed to finish.
    LaunchedEffect(Unit) {
        model.errorFlow.collectLatest { showFakeReportSnackbar(snackBarHostState, context, it) }
    }

    // Confirming the dialog leaves the screen through onBackPressed. Its body is a single string
    // resource.
    if (showCompleteDialog.value) {
        HTBasicDialog(
            cancelable = true,
            onConfirm = { onBackPressed() }
        ) {
            Text(text = stringResource(id = R.string.fake_report_text_complete))
        }
    }

    // The photo picker is restricted to images by the request in onClickGallery. The callback
    // clears the selector flag, which onClickGallery has already cleared. It ignores a null uri,
    // which the picker returns when the user backs out without choosing.
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        showImageSelector.value = false
        uri?.let { model.addImageFromUri(uri) }
    }

    // TakePicturePreview returns a small Bitmap, or null when the user cancels. The selector flag
    // is touched only on success, and the bitmap goes straight to the model without any file.
    val cameraLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicturePreview()) { bitmap ->
            bitmap?.let {
                showImageSelector.value = false
                model.addImageFromBitmap(bitmap = bitmap)
            }
        }

    // This must be declared after cameraLauncher because its callback launches the camera. The
    // model receives the result first, so its permission state is updated before the camera opens
    // on a grant. On denial, nothing else happens here.
    val permissionsLauncher = PermissionManager.rememberPermissionLauncher { granted ->
        model.onCameraPermissionsResult(granted)
        if (granted) cameraLauncher.launch()
    }

    // Both options hide the selector before launching, so the dialog is already gone when the
    // system UI returns. The camera option checks the permission flag: true launches the camera at
    // once. False hands permissionsLauncher to the model's checkPermissions, and a later grant
    // reported to the launcher callback above opens the camera.
    if (showImageSelector.value) {
        ImageSelectorDialog(
            onDismiss = { showImageSelector.value = false },
            onClickCamera = {
                showImageSelector.value = false
                if (cameraPermissionState.value) cameraLauncher.launch()
                else model.checkPermissions(permissionsLauncher)
            },
            onClickGallery = {
                showImageSelector.value = false
                galleryLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            })
    }

    // Every state value is unwrapped here, so FakeReportScreen receives only plain values and
    // callbacks. Text edits go to the model and return as new values, so a field shows only what
    // the model stores. Tapping an image tile opens the selector dialog rather than calling a
    // launcher directly.
    FakeReportScreen(
        modifier = Modifier.padding(padding),
        iqr = iqr.value,
        storeName = storeName.value,
        productName = productName.value,
        date = purchaseDate.value,
        email = email.value,
        termsChecked = termsChecked.value,
        images = images,
        enabledReportBtn = enabledReportBtn.value,
        loading = loading.value,
        snackBarHostState = snackBarHostState,
        onIqrChange = { model.changeIqr(it) },
        onStoreNameChange = { model.changeStoreName(it) },
        onProductNameChange = { model.changeProductName(it) },
        onDateChange = { model.changeDate(it) },
        onEmailChange = { model.changeEmail(it) },
        onTermsChange = { model.changeTermsState(it) },
        onAddImage = { showImageSelector.value = true },
        onRemoveImage = { model.removeIqrImage() },
        onSubmit = { model.createFakeReport() },
        onBackPressed = onBackPressed
    )
}

/**
 * This is a stateless layout: it draws only from its parameters and reports user actions through
 * the callbacks. The form area takes the card's remaining height and scrolls on its own, so the
 * submit button stays pinned below it.
 */
@Composable
fun FakeReportScreen(
    modifier: Modifier = Modifier,
    iqr: String,
    storeName: String,
    productName: String,
    date: String,
    email: String,
    termsChecked: Boolean,
    images: List<Bitmap?>,
    enabledReportBtn: Boolean,
    loading: Boolean,
    snackBarHostState: SnackbarHostState,
    onIqrChange: (String) -> Unit,
    onStoreNameChange: (String) -> Unit,
    onProductNameChange: (String) -> Unit,
    onDateChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onTermsChange: (Boolean) -> Unit,
    onAddImage: () -> Unit,
    onRemoveImage: () -> Unit,
    onSubmit: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The Box applies the caller's modifier, 16 dp bottom and side margins and the Scaffold's
    // rootPadding, which reserves the top bar's space. As a result, the white card sits below the
    // bar, inset from the light blue background.
    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = onBackPressed
            )
        },
        snackbarHost = {
            SnackbarHost(snackBarHostState)
        },
        containerColor = hiddenTagLightBlue
    ) { rootPadding ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp)
                .padding(rootPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // This white rounded card holds, from top to bottom, the title, a divider, the
            // scrolling form and the button.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White, RoundedCornerShape(8.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TopTitle()
                HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.LightGray)

                // weight(1f) gives this Box all the height left after the title, divider and
                // button. Without it, a long form would measure at full content height and push
                // the button out of the card.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    FakeReportContent(
                        modifier = Modifier.fillMaxWidth(),
                        iqr = iqr,
                        storeName = storeName,
                        productName = productName,
                        date = date,
                        email = email,
                        termsChecked = termsChecked,
                        images = images,
                        onIqrChange = onIqrChange,
                        onStoreNameChange = onStoreNameChange,
                        onProductNameChange = onProductNameChange,
                        onDateChange = onDateChange,
                        onEmailChange = onEmailChange,
                        onAddImage = onAddImage,
                        onTermsChange = onTermsChange,
                        onRemoveImage = onRemoveImage
                    )
                }
                // The button is enabled only when enabledReportBtn is true, and tapping it calls
                // onSubmit. When disabled, the container turns gray and the label stays white.
                Button(
                    onClick = onSubmit,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    enabled = enabledReportBtn,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = hiddenTagMainBlue,
                        disabledContainerColor = Color.Gray,
                        disabledContentColor = Color.White
                    )
                ) {
                    // The label row spans 70 percent of the button's content width, and the text
                    // fills that row and is centered within it.
                    Row(modifier = Modifier.wrapContentHeight().fillMaxWidth(0.7f), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.fake_report_create),
                            color = Color.White,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            // The indicator is drawn after the Column inside the same Box, so it appears centered
            // on top of the card whenever loading is true.
            if (loading) HTBasicCircleIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/**
 * Renders the form from plain values. Each text field is controlled: it shows exactly the string
 * passed in and forwards edits without storing anything itself.
 */
@Composable
fun FakeReportContent(
    modifier: Modifier = Modifier,
    iqr: String,
    storeName: String,
    productName: String,
    date: String,
    email: String,
    termsChecked: Boolean,
    images: List<Bitmap?>,
    onIqrChange: (String) -> Unit,
    onStoreNameChange: (String) -> Unit,
    onProductNameChange: (String) -> Unit,
    onDateChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onAddImage: () -> Unit,
    onTermsChange: (Boolean) -> Unit,
    onRemoveImage: () -> Unit,
) {
    // The outer column scrolls the whole form inside the weighted area of FakeReportScreen. The
    // terms box further down has its own fixed-height scroll nested inside this one.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This column centers the warning icon and the two notices. The photo and field section
        // below uses its own Column to return to start alignment.
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Image(
                bitmap = ImageBitmap.imageResource(id = R.drawable.noto_warning),
                contentDescription = "",
                modifier = Modifier.size(48.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.fake_report_text_top),
                color = Color.Red,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            // includeFontPadding = false drops the extra top and bottom font padding that Android
            // adds, so the gray notice sits closer to the red text above it.
            Text(
                text = stringResource(id = R.string.fake_report_text_bottom),
                color = Color.Gray,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )

            Spacer(modifier = Modifier.height(16.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.fake_report_text_photo),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Draws one 80 dp tile per list entry, left to right, each followed by an 8 dp
                // gap. A null entry is an empty slot with a plus icon, and a Bitmap entry shows
                // the image cropped.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    images.forEachIndexed { index ,bitmap ->
                        Box(
                            modifier = Modifier
                                .size(80.dp)
                                .background(Color.LightGray, RoundedCornerShape(8.dp))
                                .noInteractionClickable {
                                    // The tap decision reads the first slot, not the tapped tile.
                                    // With images = [null], a tap on any tile calls onAddImage.
                                    // With images = [bitmap], a tap on any tile calls
                                    // onRemoveImage, which the route maps to removeIqrImage.
                                    // Reading images[0] cannot go out of range, because a tile
                                    // exists only when the list has an entry.
                                    if (images[0] != null) onRemoveImage() else onAddImage()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            if (bitmap == null) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_baseline_add_24),
                                    contentDescription = ""
                                )
                            } else {
                                // Coil receives the in-memory Bitmap as request data. Crop fills
                                // the 80 dp square, and the clip rounds its corners to match the
                                // tile background.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(bitmap)
                                        .build(),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(80.dp)
                                        .clip(RoundedCornerShape(8.dp)),
                                    contentScale = ContentScale.Crop
                                )
                                // The red close badge appears only on tiles after the first. A
                                // filled first tile shows no badge, although a tap on it still
                                // follows the first-slot rule above.
                                if (index != 0) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_baseline_close_24),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .background(Color.Red, CircleShape)
                                            .align(Alignment.TopEnd),
                                        tint = Color.White
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.fake_report_text_iqr),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // This is the IQR field: single line, with Next as the keyboard action. All five
                // fields use the same colors, black text on the light blue container whether
                // focused or not.
                OutlinedTextField(
                    value = iqr,
                    onValueChange = onIqrChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(
                            text = stringResource(id = R.string.fake_report_text_iqr_hint),
                            color = Color.LightGray,
                            fontSize = 14.sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = hiddenTagLightBlue,
                        unfocusedContainerColor = hiddenTagLightBlue,
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.fake_report_text_store),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The store name field is controlled the same way: it shows storeName and sends
                // each edit to onStoreNameChange.
                OutlinedTextField(
                    value = storeName,
                    onValueChange = onStoreNameChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(
                            text = stringResource(id = R.string.fake_report_text_store_hint),
                            color = Color.LightGray,
                            fontSize = 14.sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = hiddenTagLightBlue,
                        unfocusedContainerColor = hiddenTagLightBlue,
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.fake_report_text_product_name),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The product name field forwards edits to onProductNameChange. Its placeholder
                // appears only while productName is empty.
                OutlinedTextField(
                    value = productName,
                    onValueChange = onProductNameChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(
                            text = stringResource(id = R.string.fake_report_text_product_name_hint),
                            color = Color.LightGray,
                            fontSize = 14.sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = hiddenTagLightBlue,
                        unfocusedContainerColor = hiddenTagLightBlue,
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.fake_report_text_purchase_date),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The purchase date is plain free text. Nothing here parses or restricts the
                // format, so any check happens in whatever handles onDateChange.
                OutlinedTextField(
                    value = date,
                    onValueChange = onDateChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(
                            text = stringResource(id = R.string.fake_report_text_purchase_date_hint),
                            color = Color.LightGray,
                            fontSize = 14.sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = hiddenTagLightBlue,
                        unfocusedContainerColor = hiddenTagLightBlue,
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.fake_report_text_email),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The email field is the last text field, so it uses Done instead of Next. Its
                // placeholder is a shared example string from the design system.
                OutlinedTextField(
                    value = email,
                    onValueChange = onEmailChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(
                            text = stringResource(id = R.string.common_example_hint),
                            color = Color.LightGray,
                            fontSize = 14.sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = hiddenTagLightBlue,
                        unfocusedContainerColor = hiddenTagLightBlue,
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.fake_report_text_terms),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The terms text sits in a bordered box fixed at 200 dp. The fixed height gives
                // the inner verticalScroll a bounded maximum height. Compose throws when a
                // vertical scroll inside another vertical scroll is measured with infinite height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, Color.Black, RoundedCornerShape(4.dp))
                        .height(200.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.terms_txt),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        fontSize = 12.sp
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Both the checkbox and its label toggle the terms. The checkbox passes its new
                // state. The label tap sends the negation of the current value, so termsChecked =
                // false sends true, and the model's value then flows back into both.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(checked = termsChecked, onCheckedChange = onTermsChange)
                    Text(
                        text = stringResource(id = R.string.fake_report_text_info_terms),
                        modifier = Modifier
                            .noInteractionClickable { onTermsChange(!termsChecked) },
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
