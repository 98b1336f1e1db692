/*
 * Builds a profile-edit screen in two layers. The route composable connects view-model state,
 * error snackbars, the photo picker, the camera permission and the multipart upload part. The
 * stateless screen composable draws the form and its dialogs. Values flow down as plain data, and
 * user actions flow back up as callbacks that the route forwards to the view model. A chosen photo
 * is held twice in route-local state: as a Uri for the preview, and as a MultipartBody.Part that
 * is sent only when the update button calls updateUserInfo. When the view model reports that the
 * update is complete, the route leaves through onBackPressed.
 */
package com.milenex.updateuserinfo

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.Country
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDatePickerDialog
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTBasicTextField
import com.milenex.designsystem.component.HTGenderDialog
import com.milenex.designsystem.component.HTMenuDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.UserInputWithBtn
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.permission.PermissionManager
import com.milenex.updateuserinfo.component.UpdateImageSelector
import com.milenex.utils.FileUtils
import com.milenex.utils.UriUtil
import kotlinx.coroutines.flow.collectLatest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * viewModel defaults to a Hilt-provided instance, so callers normally pass only bottomBarVM,
 * padding and onBackPressed. padding comes from the outer layout and is applied to the screen's
 * modifier.
 */
@Composable
fun UpdateUserInfoRoute(
    bottomBarVM: BottomBarVisibityViewModel,
    viewModel: UpdateUserInfoViewModel = hiltViewModel(),
    padding: PaddingValues,
    onBackPressed: () -> Unit
){

    val context = LocalContext.current
    // Remembered so the same host survives recomposition. The error collector below and the
    // Scaffold's SnackbarHost inside the screen share it.
    val snackBarHostState = remember {
        SnackbarHostState()
    }

    // Collected with lifecycle awareness, so collection pauses while the lifecycle is below
    // STARTED. The list reaches the country dialog unchanged.
    val countryList by viewModel.countryList.collectAsStateWithLifecycle()

    // picker 요청 처리용
    val showImageSelector = remember { mutableStateOf(false) }
    // The upload body for a newly chosen picture. Null means no new picture, and whatever it holds
    // is what updateClick hands to updateUserInfo. Plain remember does not keep it across a
    // configuration change.
    val imagePart = remember { mutableStateOf<MultipartBody.Part?>(null) }
    // Drives the local preview. While it is non-null, the screen decodes this Uri instead of
    // loading the stored user image.
    val imageUri = remember { mutableStateOf<Uri?>(null) }

    // Keyed on a constant, so the collector starts once when the route enters composition and is
    // not restarted by recomposition. errorFlow carries string resource ids, which are resolved
    // with context.getString. Because of collectLatest, a new error cancels a snackbar that is
    // still suspended in showSnackbar.
    LaunchedEffect(true) {
        viewModel.errorFlow.collectLatest { error ->
            snackBarHostState.showSnackbar(message = context.getString(error))
        }
    }

    // These are state holders, not unwrapped values. Each one is read through .value where it is
    // used, so only those reads subscribe to changes.
    val userNickname = viewModel.userNickname
    val userGender = viewModel.userGender
    val userBirthday = viewModel.userBirthday
    val userCountry = viewModel.userCountry
    val userImage = viewModel.userImage

    val searchCountry = viewModel.searchCountry
    val showNickNameDialog = viewModel.showResultNickNameDialog
    val checkNickName = viewModel.checkUserNickName
    // Decides whether the camera option opens the camera directly or asks for permission first.
    val hasCameraPermission = viewModel.hasCameraPermission
    val showComplete = viewModel.completeUpdate

    // Keyed on the flag's value, so the effect reruns each time the value changes. Only a true
    // value navigates back. For example, a change from false to true triggers one onBackPressed
    // call.
    LaunchedEffect(showComplete.value) {
        if (showComplete.value) {
            onBackPressed()
        }
    }

    // The flag is nullable. Null and false both show nothing, and only true shows the result
    // dialog. Confirming hands control back to the view model through changeNickNameResultDialog.
    showNickNameDialog.value?.let { showDialog ->
        if (showDialog) {
            HTBasicDialog(
                cancelable = true,
                onConfirm = { viewModel.changeNickNameResultDialog() },
                content = {
                    Text(
                        text = stringResource(
                            if (checkNickName.value) {
                                // The message follows the latest nickname check: true selects the
                                // "true" string and false selects the "false" string.
                                R.string.signup_input_text_nickname_dialog_true
                            } else R.string.signup_input_text_nickname_dialog_false
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }

    // 갤러리에서 이미지 선택
    val cameraLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickVisualMedia(),
            onResult = { uri ->
                showImageSelector.value = false
                uri?.let {
                    showImageSelector.value = false
                    // A null uri (picker cancelled) skips this block. The selector is closed and
                    // the previous picture and part stay as they were.
                    imageUri.value = it
                    // The picked content is copied to a file by UriUtil.toFile before the request
                    // body is built from that file.
                    val file = UriUtil.toFile(context, it)
                    // The body is always labelled image/jpeg, whatever was picked.
                    val requestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
                    // The form field name userImgPath is the same one the camera path passes to
                    // createImageFile, so both sources produce a part under one field.
                    imagePart.value = MultipartBody.Part.createFormData(
                        "userImgPath",
                        file.name,
                        requestBody
                    )
                }
            }
        )
    // 카메라 사용
    val previewLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicturePreview()
    ) { bitmap: Bitmap? ->
        bitmap?.let { bmp ->
            showImageSelector.value = false
            // bitmapToFile returns a nullable Uri. If it is non-null, it becomes the preview and
            // is wrapped into a part by createImageFile. If it is null, imagePart is reset to null
            // and imageUri keeps its earlier value. A cancelled capture gives a null bitmap and
            // changes nothing.
            val uuid = FileUtils.bitmapToFile(context, bmp)
            imagePart.value = uuid?.let {
                imageUri.value = it
                FileUtils.createImageFile("userImgPath", context, it)
            }
        }
    }

    // 카메라 사용 허용 요청
    val permissionLauncher = PermissionManager.rememberPermissionLauncher{ isGranted ->
        viewModel.onCameraPermissionsResult(isGranted)
        // The result is recorded first, so hasCameraPermission reflects it. The camera opens only
        // when permission was granted. A denial leaves the selector closed and the image
        // unchanged.
        if (isGranted) {
            previewLauncher.launch()
        }
    }

    // Every option closes the selector before acting. The default option clears both the preview
    // Uri and the pending part and calls changeUserImage, so a later update sends a null part.
    if (showImageSelector.value) {
        UpdateImageSelector(
            onDismiss = { showImageSelector.value = false },
            onClickCamera = {
                showImageSelector.value = false
                if (hasCameraPermission.value) {
                    // Permission is already known, so the capture starts at once.
                    previewLauncher.launch()
                } else {
                    // The launcher is passed to the view model, and its callback above opens the
                    // camera once permission is granted.
                    viewModel.checkPermissions(permissionLauncher)
                }
            },
            onClickGallery = {
                showImageSelector.value = false
                cameraLauncher.launch(
                    PickVisualMediaRequest(
                        mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            },
            onClickDefault = {
                showImageSelector.value = false
                viewModel.changeUserImage()
                imageUri.value = null
                imagePart.value = null
            }
        )

    }

    // Only plain values read from state are passed down. The route recomposes on their changes,
    // and the screen keeps no state beyond its own dialog flags.
    UpdateUserInfoScreen(
        modifier = Modifier.padding(padding),
        state = snackBarHostState,
        userNickname = userNickname.value,
        userImage = userImage.value,
        imageUri = imageUri.value,
        userGender = userGender.value,
        userBirthday = userBirthday.value,
        userCountry = userCountry.value,
        countryList = countryList,
        searchCountry = searchCountry.value,
        checkNickName = checkNickName.value,
        searchCountryClick = viewModel::changeSearchCountry,
        nicknameClick = viewModel::changeUserNickname,
        birthday = viewModel::changeUserBirthday,
        genderClick = viewModel::changeUserGender,
        countryClick = { country, _ ->
            if (country != null) {
                // A non-null Country from the dialog selects it. The second argument (the code
                // string) is ignored here.
                viewModel.changeUserCountry(country = country)
            } else {
                // Null arrives from the country field's onValueChange and clears the stored
                // country.
                viewModel.removeUserCountry()
            }
        },
        checkNickNameClick = viewModel::checkUserNewNickName,
        onBackPressed = onBackPressed,
        showImageSelector = { showImageSelector.value = it },
        updateClick = { viewModel.updateUserInfo(imagePart.value) },
    )
}

/**
 * Draws the form from the values it receives and reports every action through callbacks. Its four
 * remembered flags each open one dialog. The dialogs are emitted after the Scaffold so they appear
 * above it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdateUserInfoScreen(
    modifier: Modifier = Modifier,
    state: SnackbarHostState,
    userNickname: String,
    userImage: String?,
    imageUri: Uri?,
    userGender: String,
    userBirthday: String,
    userCountry: Country?,
    countryList: List<Country>,
    searchCountry: String,
    checkNickName: Boolean,
    searchCountryClick: (String) -> Unit,
    nicknameClick: (String) -> Unit,
    genderClick: (index:Int, content: String) -> Unit,
    birthday: (String) -> Unit,
    countryClick: (Country?, String) -> Unit,
    checkNickNameClick: () -> Unit,
    onBackPressed: () -> Unit,
    showImageSelector: (Boolean) -> Unit,
    updateClick: () -> Unit,
){

    // Used to decode the preview Uri and to build image requests.
    val context = LocalContext.current
    // Set to whether the latest typed text is non-empty. Together with userNickname, it enables
    // the nickname check button.
    val isNickNameClick = remember {
        mutableStateOf(false)
    }
    // Each of these flags shows its dialog while true. The dialog's dismiss handler clears it, and
    // so does the gender and country selection.
    val isBirthdayClick = remember {
        mutableStateOf(false)
    }
    val isGenderClick = remember {
        mutableStateOf(false)
    }
    val isCountryClick = remember {
        mutableStateOf(false)
    }

    // The Scaffold's inner padding goes to the Column. The caller's modifier and the navigation
    // bar padding go to the surrounding Box.
    Scaffold(
        topBar = { HTTopAppBar(showBackButton = true, onBackClick = onBackPressed)},
        snackbarHost = { SnackbarHost(hostState = state) },
        containerColor = Color.White
    ) { padding ->
        Box(modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()) {
            // The Column scrolls vertically. consumeWindowInsets marks the navigation bar insets
            // as consumed for its children, because the Box has already padded for them.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .consumeWindowInsets(WindowInsets.navigationBars)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.my_page_edit_title),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The whole avatar area is tappable without a ripple and asks the route to open
                // the image selector. It layers either the preview, the stored image or the
                // default drawable, with an icon on top.
                Box(
                    modifier = Modifier.noInteractionClickable {
                        showImageSelector(true)
                    },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A locally chosen image takes priority. It is read straight from the content
                    // resolver with MediaStore getBitmap and shown as a 100dp circle, cropped.
                    if (imageUri != null) {
                        val imageBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
                        Image(
                            bitmap = imageBitmap.asImageBitmap(),
                            contentDescription = stringResource(id = R.string.whole_desc_user_info_default_image),
                            modifier = Modifier
                                .clip(shape = CircleShape)
                                .size(100.dp),
                            contentScale = ContentScale.Crop
                        )
                    }

                    if (imageUri == null) {
                        // The stored image is a path appended to a fixed base address and loaded
                        // asynchronously, with the default drawable as placeholder. A null or
                        // empty path shows the default drawable directly.
                        if (!userImage.isNullOrEmpty()) {
                            AsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data("https://cdn.example/" + userImage)
                                    .build(),
                                contentDescription = stringResource(id = R.string.my_page_desc_user_image),
                                modifier = Modifier.size(100.dp).clip(CircleShape),
                                placeholder = painterResource(R.drawable.ic_user_default_profile),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            Image(
                                painter = painterResource(R.drawable.ic_user_default_profile),
                                contentDescription = stringResource(id = R.string.whole_desc_user_info_default_image),
                                modifier = Modifier
                                    .clip(shape = CircleShape)
                                    .size(100.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // Drawn last at the same 100dp size and aligned to the bottom end, so the icon
                    // sits on top of whichever avatar was drawn.
                    Image(
                        bitmap = ImageBitmap.imageResource(id = R.drawable.img_mod),
                        contentDescription = stringResource(id = R.string.my_page_desc_user_image_camera_icon),
                        modifier = Modifier
                            .size(100.dp)
                            .align(Alignment.BottomEnd)
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Each edit updates isNickNameClick and forwards the text. The button runs
                // checkNickNameClick, and the route shows its result dialog. The button is enabled
                // whenever the current nickname is non-empty.
                UserInputWithBtn(
                    isError = false,
                    supportingText = null,
                    text = userNickname,
                    isButtonEnabled = isNickNameClick.value || userNickname.isNotEmpty(),
                    onValueChange = {
                        isNickNameClick.value = it.isNotEmpty()
                        nicknameClick(it)
                    },
                    onClick = { checkNickNameClick() },
                    placeHolder = ""
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The field is disabled and read-only, so it cannot be typed into. A tap opens the
                // date picker, whose onComplete feeds the same birthday callback.
                HTBasicTextField(
                    value = userBirthday,
                    onValueChange = birthday,
                    modifier = Modifier
                        .noInteractionClickable { isBirthdayClick.value = true },
                    placeholder = stringResource(R.string.signup_input_text_birthday_hint),
                    enabled = false,
                    readOnly = true
                )
                Spacer(modifier = Modifier.height(8.dp))
                // userGender may be a code ("0" or "1") or a label in one of several languages.
                // Each group maps to the current locale's male or female label. For example, "1"
                // shows the female label. Anything else, including an empty string, shows the
                // empty-menu string.
                val gender = when (userGender) {
                    "male", "0", "男性", "ชาย", "Male", "Мужчина", "남성" -> {
                        stringResource(R.string.my_page_edit_text_male)
                    }
                    "female", "1", "女性", "หญิง", "Female", "Женщина", "여성" -> {
                        stringResource(R.string.my_page_edit_text_female)
                    }
                    else -> stringResource(id = R.string.whole_text_bottom_menu_empty)
                }
                // Display only: onValueChange does nothing, and a tap opens the gender dialog.
                HTBasicTextField(
                    value = gender,
                    onValueChange = { },
                    modifier = Modifier
                        .noInteractionClickable { isGenderClick.value = true },
                    placeholder = stringResource(R.string.signup_input_text_gender_hint),
                    enabled = false,
                    readOnly = true
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Shows the country code, or an empty string when no country is set. The field's
                // onValueChange sends null, which the route treats as removing the country.
                val countryCode = userCountry?.code ?: ""
                HTBasicTextField(
                    value = countryCode,
                    onValueChange = { countryClick.invoke(null, it) },
                    modifier = Modifier
                        .noInteractionClickable { isCountryClick.value = true },
                    placeholder = stringResource(R.string.signup_input_text_country_hint),
                    enabled = false,
                    readOnly = true
                )
                Spacer(modifier = Modifier.weight(1f))
                // Enabled only while checkNickName is true, so the update cannot be sent until a
                // nickname check passes. A click goes to updateClick, which sends the pending
                // image part.
                Button(
                    onClick = updateClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    enabled = checkNickName,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = hiddenTagMainBlue,
                        disabledContainerColor = Color.LightGray
                    )
                ) {
                    Text(
                        text = stringResource(R.string.my_page_edit_btn_update_user_info),
                        fontSize = 18.sp
                    )
                }
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }
        }
    }
    // The date picker reports the chosen value through birthday and clears the flag only when
    // dismissed.
    if (isBirthdayClick.value) {
        HTBasicDatePickerDialog(
            onComplete = birthday,
            onDismiss = { isBirthdayClick.value = false }
        )
    }
    if (isGenderClick.value) {
        // Labels come from a string array resource. The picked index and label go to genderClick,
        // and the dialog then closes.
        val genderList = stringArrayResource(id = R.array.array_sign_up_gender).toList()
        HTGenderDialog(
            title = R.string.signup_input_title_gender_dialog,
            genders = genderList,
            onDismiss = { isGenderClick.value = false },
            onClick = { index, content ->
                genderClick(index, content)
                isGenderClick.value = false
            }
        )
    }

    // Contains a search field and the country list. Search text is forwarded through
    // searchCountryClick, and the rows show whatever countryList currently holds.
    if (isCountryClick.value) {
        HTMenuDialog(
            title = R.string.signup_input_title_country_dialog,
            onDismiss = { isCountryClick.value = false },
        ) {
            // A fixed 250dp height with its own scroll keeps long lists inside the dialog.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start
            ) {
                HTBasicTextField(
                    value = searchCountry,
                    onValueChange = searchCountryClick,
                    placeholder = stringResource(R.string.signup_input_text_search_country)
                )
                Spacer(modifier = Modifier.height(12.dp))

                // Each row shows a remote flag image (a fixed base address plus country.image) and
                // the name. Tapping the name sends the country and its code, then closes the
                // dialog.
                countryList.forEachIndexed { index, country ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        AsyncImage(
                            model = "https://www.app.example/mobile/user/img/flag/" + country.image,
                            contentDescription = stringResource(R.string.signup_input_desc_country_icon),
                            modifier = Modifier.size(24.dp)
                        )
                        Text(
                            text = country.name,
                            modifier = Modifier
                                .noInteractionClickable {
                                    countryClick(country, country.code)
                                    isCountryClick.value = false
                                }
                                .padding(8.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                    // Dividers go only between rows. For example, three countries get two
                    // dividers, and a single country gets none.
                    if (index != countryList.lastIndex) {
                        HorizontalDivider(color = Color.LightGray)
                    }
                }
            }
        }
    }
}
