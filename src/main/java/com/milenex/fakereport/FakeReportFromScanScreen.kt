/*
 * Shows a report form with a row of photo slots, IQR, store, product, purchase date and email
 * fields, a scrolling terms text with a checkbox, and a submit button. FakeReportFromScanRoute
 * does the wiring: it reads each value from FakeReportFromScanViewModel, gets photos from the
 * gallery picker or the camera (asking for camera permission first when the model says it is
 * missing), turns model errors into snackbars and shows a completion dialog once the model flags
 * the write as done. FakeReportScreen and FakeReportContent hold no form state of their own: they
 * draw the values passed in and send every edit, tap and submit back through callbacks. Data flows
 * down from model state and actions flow back up as model method calls.
 */
package com.milenex.fakereport

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.advancedImePadding
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.fakereport.component.ImageSelectorDialog
import com.milenex.fakereport.component.TopTitle
import com.milenex.permission.PermissionManager
import kotlinx.coroutines.flow.collectLatest

/**
 * Stateful entry point for the form: collects model state, owns the dialog and launcher state, and
 * passes plain values and model method references down to FakeReportScreen. Leaving the
 * composition clears the scan data through the DisposableEffect below.
 */
@Composable
fun FakeReportFromScanRoute(
    model: FakeReportFromScanViewModel = hiltViewModel(),
    padding: PaddingValues,
    onBackPressed: () -> Unit,
) {
    // Kept so error resource ids from the model can be turned into text, and handed to
    // FakeReportDataDisposable on entry.
    val context = LocalContext.current

    // Each `by` delegate reads the model's current value during composition, so a change in the
    // model recomposes this route with the new value.
    val hasCameraPermission by model.hasCameraPermission
    val loading by model.loadingProgressBar
    val storeName by model.inputStoreName
    val productName by model.inputProductName
    val purchaseDate by model.inputDate
    val email by model.inputEmail
    val termsChecked by model.checkedTerms
    // Read without `by`, so the list object held by the model is passed down as is; each entry is
    // one photo slot, and null marks an empty slot.
    val inputImages = model.inputImages
    val completeWrite by model.completeWrite
    val reportButtonEnabled by model.enabledReportBtn

    // 이미지 선택상자
    var imageSelectorState by remember { mutableStateOf(false) }
    // Kept here rather than in the model; the only place that sets it is the completeWrite effect
    // below.
    var showCompleteDialog by remember { mutableStateOf(false) }
    // Remembered so the same snackbar host survives recomposition; the error collector and the
    // Scaffold share it.
    val snackBarHostState = remember { SnackbarHostState() }

    // Restarts each time completeWrite changes and only reacts to true, so a false value never
    // hides a dialog that is already open.
    LaunchedEffect(key1 = completeWrite) {
        if (completeWrite) {
            showCompleteDialog = true
        }
    }

    // Keyed on Unit, so one collector runs for as long as the route is composed. collectLatest
    // cancels the snackbar still waiting when a new error arrives, so the newest message replaces
    // it. Each emitted value is a string resource id resolved through getString.
    LaunchedEffect(key1 = Unit) {
        model.errorFlow.collectLatest {
            snackBarHostState.showSnackbar(context.getString(it))
        }
    }

    // 화면을 벗어나면 스캔에서 넘겨받은 신고 데이터를 지운다
    DisposableEffect(key1 = Unit) {
        // DisposableEffect needs its block to return a DisposableEffectResult, so
        // FakeReportDataDisposable supplies the onDispose step. With the Unit key it runs once on
        // entry and disposes only when the route leaves the composition.
        FakeReportDataDisposable(context)
    }

    // 완료 팝업
    if (showCompleteDialog) {
        // Confirming does not just close the dialog; it calls onBackPressed, so finishing the
        // report also leaves the screen.
        HTBasicDialog(
            cancelable = true,
            onConfirm = { onBackPressed() },
        ) {
            // The message is the only content; the buttons and dismiss behaviour come from
            // HTBasicDialog.
            Text(text = stringResource(R.string.fake_report_complete_message))
        }
    }

    // 갤러리에서 이미지 가져오기
    val galleryCallBack = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        imageSelectorState = false
        // A null uri means the user closed the picker without choosing. The selector flag is
        // already cleared above in both cases, so a cancel adds nothing and leaves no dialog open.
        if (uri != null) {
            // The model turns the uri into an image and decides which slot it fills.
            model.addImageFromUri(uri)
        }
    }

    // 카메라에서 이미지 가져오기
    val cameraCallBack = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview()
    ) { bitmap ->
        if (bitmap != null) {
            // TakePicturePreview returns a small preview Bitmap, or null when the user backs out
            // of the camera. Only a real bitmap is handed to the model.
            imageSelectorState = false
            // The bitmap goes straight to the model; no file is written here.
            model.addImageFromBitmap(bitmap)
        }
    }

    // 카메라 권한 on 결과
    val permissionLauncher = PermissionManager.rememberPermissionLauncher(
        onLocationPermissionsResult = { granted ->
            model.onCameraPermissionsResult(granted = granted)
            if (granted) cameraCallBack.launch(null)
        }
    )

    // The selector only exists while the flag is true. Each option clears the flag before
    // launching its picker, so the dialog does not stay under the system UI or reappear when it
    // returns.
    if (imageSelectorState) {
        ImageSelectorDialog(
            onDismiss = { imageSelectorState = false },
            onClickCamera = {
                imageSelectorState = false
                // 권한이 있다면
                if (hasCameraPermission) {
                    // TakePicturePreview takes no input, so null is the only launch argument. This
                    // branch trusts the model's cached hasCameraPermission; otherwise the model
                    // runs checkPermissions with the launcher. That launcher forwards the grant
                    // result to the model first, which updates the flag, and opens the camera at
                    // once when granted, so the user does not have to tap Camera again.
                    cameraCallBack.launch(null)
                } else {
                    // 권한이 없다면
                    model.checkPermissions(permissionLauncher)
                }
            },
            onClickGallery = {
                imageSelectorState = false
                galleryCallBack.launch(
                    PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            },
        )
    }

    // Every edit is passed as a method reference, so the UI layer never mutates state itself. The
    // IQR value is read through `.value` at this call instead of a delegate, but it is still read
    // during composition.
    FakeReportScreen(
        modifier = Modifier.padding(padding),
        iqr = model.inputIqr.value,
        storeName = storeName,
        productName = productName,
        purchaseDate = purchaseDate,
        email = email,
        termsChecked = termsChecked,
        images = inputImages,
        enabledReportBtn = reportButtonEnabled,
        loading = loading,
        snackBarHostState = snackBarHostState,
        onIqrChange = model::changeIqrNumber,
        onStoreChange = model::changeStoreName,
        onProductChange = model::changeProductName,
        onDateChange = model::changeDate,
        onEmailChange = model::changeEmail,
        onTermsChange = model::changeTermsState,
        onOpenImageSelector = {
            imageSelectorState = true
        },
        onRemoveImage = model::removeIqrImage,
        onCreateReport = model::createFakeReport,
        onBackPressed = onBackPressed,
    )
}

/**
 * Draws the top bar, the white form card with a submit button pinned under the scrolling content,
 * and a loading spinner over everything. It holds no state; the snackbar host comes from the
 * caller so errors raised in the route appear here.
 */
@Composable
fun FakeReportScreen(
    modifier: Modifier = Modifier,
    iqr: String,
    storeName: String,
    productName: String,
    purchaseDate: String,
    email: String,
    termsChecked: Boolean,
    images: List<Bitmap?>,
    enabledReportBtn: Boolean,
    loading: Boolean,
    snackBarHostState: SnackbarHostState,
    onIqrChange: (String) -> Unit,
    onStoreChange: (String) -> Unit,
    onProductChange: (String) -> Unit,
    onDateChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onTermsChange: (Boolean) -> Unit,
    onOpenImageSelector: () -> Unit,
    onRemoveImage: (Int) -> Unit,
    onCreateReport: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Padding stacks from outside in: the caller's padding first, then 16dp at the bottom and
    // sides, then the Scaffold's own inner padding for the top bar.
    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = onBackPressed
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        },
        containerColor = hiddenTagLightBlue
    ) { paddingValue ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp)
                .padding(paddingValue),
            contentAlignment = Alignment.TopStart,
        ) {
            // The white card fills the padded area, and its rounded background is drawn behind the
            // title, content and button.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
            ) {
                // TopTitle and the divider stay fixed above the scrolling area because they sit
                // outside the weighted Box.
                TopTitle()
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.LightGray
                )
                // weight(1f) gives this Box all the card height the title, divider and button
                // leave, so only the form scrolls and the submit button stays visible at the
                // bottom. advancedImePadding comes before the size modifiers in the chain.
                Box(
                    modifier = Modifier
                        .advancedImePadding()
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Forwards every value and callback unchanged. The submit and back callbacks
                    // stay at this level because their controls live here.
                    FakeReportContent(
                        modifier = Modifier.fillMaxWidth(),
                        iqr = iqr,
                        storeName = storeName,
                        productName = productName,
                        purchaseDate = purchaseDate,
                        email = email,
                        termsChecked = termsChecked,
                        images = images,
                        onIqrChange = onIqrChange,
                        onStoreChange = onStoreChange,
                        onProductChange = onProductChange,
                        onDateChange = onDateChange,
                        onEmailChange = onEmailChange,
                        onOpenImageSelector = onOpenImageSelector,
                        onTermsChange = onTermsChange,
                        onRemoveImage = onRemoveImage,
                    )
                }

                //신고하기
                Button(
                    onClick = onCreateReport,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    enabled = enabledReportBtn,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = hiddenTagMainBlue,
                        disabledContainerColor = Color.Gray,
                        disabledContentColor = Color.White
                    )
                ) {
                    // Enabled only when the model's enabledReportBtn is true. While disabled it
                    // draws gray with white text.
                    Text(
                        text = stringResource(R.string.report_to_whom),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // Placed after the card inside the same Box, so the spinner draws on top of the form,
            // centred, for as long as the model reports loading.
            if (loading) {
                // Only the spinner is added; the form underneath stays composed while it shows.
                HTBasicCircleIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}


/**
 * The scrolling body of the form, laid out top to bottom: warning header, photo slots, five text
 * fields, terms text and consent checkbox. Text fields pass raw text straight to their callbacks,
 * so any checking of the input is left to them.
 */
@Composable
fun FakeReportContent(
    modifier: Modifier = Modifier,
    iqr: String,
    storeName: String,
    productName: String,
    purchaseDate: String,
    email: String,
    termsChecked: Boolean,
    images: List<Bitmap?>,
    onIqrChange: (String) -> Unit,
    onStoreChange: (String) -> Unit,
    onProductChange: (String) -> Unit,
    onDateChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onOpenImageSelector: () -> Unit,
    onTermsChange: (Boolean) -> Unit,
    onRemoveImage: (Int) -> Unit,
) {
    // The whole body shares one scroll state. Because of that the terms box further down needs its
    // own fixed height and its own scroll.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 위험 경고
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The warning icon and the two warning texts are centred by the enclosing column's
            // CenterHorizontally alignment.
            Spacer(modifier = Modifier.height(8.dp))
            Image(
                bitmap = ImageBitmap.imageResource(R.drawable.noto_warning),
                contentDescription = "",
                modifier = Modifier.size(48.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.fake_report_text_top),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Red,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The second warning line is smaller and gray; the red bold line above carries the
            // main warning.
            Text(
                text = stringResource(R.string.fake_report_text_bottom),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Gray,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)) // 폰트 패딩 제거

            )
            Spacer(modifier = Modifier.height(16.dp))

            // 사진 선택 영역
            Column {
                // Heading for the photo slots; the number of slots comes from the size of the
                // images list.
                Text(
                    text = stringResource(R.string.fake_report_text_photo),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // This Row does not scroll, so each slot takes 80dp plus an 8dp gap in one line.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // One tile per list entry. A null entry shows a plus icon and opens the
                    // selector when tapped; a filled entry calls onRemoveImage with its index. For
                    // example, with images = [bmpA, null, null], slot 0 shows bmpA, and tapping
                    // slot 1 opens the selector. The click reads images[idx] at tap time rather
                    // than the captured bitmap.
                    images.forEachIndexed { idx, bitmap ->
                        Box(
                            modifier = Modifier
                                .size(80.dp)
                                .background(
                                    color = Color.LightGray,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .noInteractionClickable(
                                    onClick = {
                                        if (images[idx] != null) onRemoveImage(idx)
                                        else onOpenImageSelector()
                                    }
                                ),

                            contentAlignment = Alignment.Center
                        ) {
                            // An empty slot shows the add icon centred on the gray tile.
                            if (bitmap == null) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_baseline_add_24),
                                    contentDescription = ""
                                )
                            } else {
                                // Coil loads the Bitmap directly. Crop fills the 80dp square, and
                                // the clip matches the tile's rounded corners so the photo does
                                // not draw past them.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(data = bitmap)
                                        .build(),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(80.dp)
                                        .clip(RoundedCornerShape(8.dp)),
                                    contentScale = ContentScale.Crop,
                                )
                                // The red close badge is drawn on every filled slot except index
                                // 0. It is decoration only: removal is wired to the whole tile's
                                // click, and that click also fires onRemoveImage(0) when slot 0 is
                                // filled.
                                if (idx != 0)
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_baseline_close_24),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .background(
                                                color = Color.Red,
                                                shape = CircleShape
                                            )
                                            .align(Alignment.TopEnd),
                                        tint = Color.White
                                    )
                            }
                        }
                        // Each tile is followed by an 8dp gap, including the last one.
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))

                // iqr 번호
                Text(
                    text = stringResource(R.string.fake_report_text_iqr),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The only field with no keyboardOptions, so it keeps the default IME action. The
                // lambda simply forwards the text to onIqrChange.
                OutlinedTextField(
                    value = iqr,
                    onValueChange = { onIqrChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(text = stringResource(id = R.string.fake_report_hint_iqr))
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = hiddenTagLightBlue,
                        unfocusedContainerColor = hiddenTagLightBlue
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                // 구매한 곳(매장명)
                Text(
                    text = stringResource(R.string.fake_report_text_store),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // ImeAction.Next on this and the next two fields lets the keyboard's action key
                // step focus down the form.
                OutlinedTextField(
                    value = storeName,
                    onValueChange = onStoreChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(text = stringResource(R.string.fake_report_hint_store))
                    },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = hiddenTagLightBlue,
                        unfocusedContainerColor = hiddenTagLightBlue
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                // 구매한 제품명
                Text(
                    text = stringResource(R.string.fake_report_text_product_name),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Same pattern as the store field: single line, Next action, and the value sent to
                // onProductChange on every edit.
                OutlinedTextField(
                    value = productName,
                    onValueChange = onProductChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(text = stringResource(R.string.fake_report_hint_product_name))
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = hiddenTagLightBlue,
                        unfocusedContainerColor = hiddenTagLightBlue
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                // 구매 날짜
                Text(
                    text = stringResource(R.string.fake_report_text_purchase_date),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The date is free text passed to onDateChange; no picker or format is enforced
                // here.
                OutlinedTextField(
                    value = purchaseDate,
                    onValueChange = onDateChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(text = stringResource(R.string.fake_report_hint_purchase_date))
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = hiddenTagLightBlue,
                        unfocusedContainerColor = hiddenTagLightBlue
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                // 이메일
                Text(
                    text = stringResource(R.string.fake_report_text_email),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The last field uses ImeAction.Done, since no field follows it.
                OutlinedTextField(
                    value = email,
                    onValueChange = onEmailChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(text = stringResource(R.string.fake_report_hint_email))
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = hiddenTagLightBlue,
                        unfocusedContainerColor = hiddenTagLightBlue
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                // 약관 안내
                Text(
                    text = stringResource(R.string.fake_report_text_terms),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The terms text scrolls inside a fixed 200dp bordered box. A fixed height is
                // needed because a scrolling child inside the vertically scrolling parent cannot
                // take an unbounded height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = Color.Black,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .height(200.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Long terms text fills the box width and scrolls within the 200dp frame.
                    Text(
                        text = stringResource(id = R.string.terms_txt),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        fontSize = 12.sp
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))

                // 약관 체크
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checkbox reports its new value directly. The model's termsChecked then
                    // flows back in and decides what is drawn.
                    Checkbox(
                        checked = termsChecked,
                        onCheckedChange = { onTermsChange(it) }
                    )
                    // Tapping the label toggles consent too, by sending the negation of the value
                    // currently drawn. For example, if termsChecked is false, one tap sends true.
                    Text(
                        text = stringResource(id = R.string.fake_report_text_info_terms),
                        modifier = Modifier.noInteractionClickable(
                            onClick = { onTermsChange(!termsChecked) }
                        ),
                        fontSize = 12.sp,
                    )

                }
            }
        }
    }
}
