/*
 * Shows a promotion entry form, sends the entry with the device location, and moves to a result
 * screen when the entry produces result data. InnerPromotionParticipateRoute reads the state
 * holders of PromotionParticipateViewModel. On first composition it makes the read-state and
 * detail-loading calls, and it picks which dialog to show from the ended and participation flags.
 * InnerPromotionParticipateScreen holds no form data of its own. It only draws the values it is
 * given and forwards every edit, toggle and click through callbacks, so the ViewModel stays the
 * single owner of the form. TopTitle draws the blue banner with the styled headline at the top of
 * the form.
 */
package com.milenex.hiddentag.promotionparticipate

import android.location.Location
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.milenex.data.request.ParticipatePromotion
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDatePickerDialog
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTBasicTextFieldWithIcon
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagGray_6
import com.milenex.designsystem.theme.hiddenTagPromotionParticipateBlue
import com.milenex.locationmanager.GpsManager
import timber.log.Timber
import java.util.Locale

/**
 * Connects the ViewModel to the stateless screen, and handles dialogs and navigation for the
 * promotion named by notificationId.
 */
@Composable
fun InnerPromotionParticipateRoute(
    model: PromotionParticipateViewModel = hiltViewModel(),
    padding: PaddingValues,
    notificationId: Long,
    moveToLogin: () -> Unit,
    moveToPromotionResult: (data: ParticipatePromotion) -> Unit,
    onClickTerms: (termsType: String) -> Unit,
    onBackPressed: () -> Unit
) {

    // Every holder below is read through .value further down, so the screen always shows the
    // ViewModel's current values rather than a copy taken here.
    val context = LocalContext.current
    val promotionResultData = model.promotionResultData
    val name = model.inputName
    val phone = model.inputPhone
    val birthday = model.inputBirthday
    val address = model.inputAddress
    val checkedPersonalInfo = model.checkedPersonalInfo
    val checkedThirdParty = model.checkedThirdParty
    val enableParticipateBtn = model.enableParticipateBtn
    val ended = model.isEnded
    val promotionParticipation = model.promotionParticipation

    // Keyed on the result value, so this runs again each time the result changes. A non-null
    // result goes straight to the result screen only when the user had not already taken part. In
    // that case the inputs are cleared after navigating, so the form is empty if the user comes
    // back.
    LaunchedEffect(promotionResultData.value) {
        promotionResultData.value?.let {
            if (promotionParticipation.value.not()) {
                moveToPromotionResult(it)
                model.clearInputData()
            }
        }
    }

    // Only logs which model instance is in use when the route leaves composition; it does not
    // release anything.
    DisposableEffect(Unit) {
        onDispose {
            Timber.d("onDispose in Route : $model")
        }
    }

    // Keyed on Unit, so the three calls run once when the route enters composition and do not run
    // again on recomposition or if notificationId changes. They run in the written order: the read
    // state is updated first, then the detail is loaded.
    LaunchedEffect(Unit) {
        model.updateReadState(notificationId)
        model.loadPromotionDetail(notificationId)
        model.updateNotificationReadState(notificationId)
    }

    // The ended state is checked first, so it hides the participation dialog when both flags are
    // true. Its confirm button leaves the screen, as an ended promotion has nothing to fill in.
    if (ended.value) {
        HTBasicDialog(
            cancelable = true,
            onConfirm = { onBackPressed() },
            content = endedPromotionText,
        )
    } else if (promotionParticipation.value) {
        // For an entry that was already made, confirm reuses the stored result. If no result has
        // arrived yet, the confirm callback does nothing, and unlike the effect above, the inputs
        // are not cleared.
        HTBasicDialog(
            cancelable = true,
            onConfirm = {
                promotionResultData.value?.let { moveToPromotionResult(it) }
            },
            content = participatedPromotionText,
        )
    }


    // Read again on every recomposition, and the click lambda below captures the value from the
    // latest composition. When GpsManager has no location, a point at 0.0 latitude and 0.0
    // longitude is used instead, so participation still sends coordinates.
    val location = GpsManager.getInstance(context = context).location ?: Location("").apply {
        latitude = 0.0
        longitude = 0.0
    }

    // The checkbox callbacks carry no value because the ViewModel flips its own flags. The four
    // text callbacks pass the new text through unchanged.
    InnerPromotionParticipateScreen(
        name = name.value,
        phone = phone.value,
        birthday = birthday.value,
        address = address.value,
        personalInfoChecked = checkedPersonalInfo.value,
        thirdPartyChecked = checkedThirdParty.value,
        participateEnabled = enableParticipateBtn.value,
        onNameChange = { name -> model.changeInputName(name) },
        onPhoneChange = { phone -> model.changeInputPhone(phone) },
        onBirthdayChange = { birthday -> model.changeInputBirthday(birthday) },
        onAddressChange = { address -> model.changeInputAddress(address) },
        onPersonalInfoChange = { model.changePersonalInfo() },
        onThirdPartyChange = { model.changeThirdParty() },
        onParticipateClick = {
            val latitude = String.format(Locale.KOREA, "%.7f", location.latitude)
            val longitude = String.format(Locale.KOREA, "%.7f", location.longitude)
            model.participatePromotion(
                notificationId = notificationId,
                gpsData = "$latitude;$longitude",
            )
        },
        onClickTerms = onClickTerms,
        onBackPressed = onBackPressed
    )

}

/**
 * Draws the entry form. Its only local state is the shared label width and whether the date picker
 * is open; every field value and the button's enabled state come in as parameters.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InnerPromotionParticipateScreen(
    modifier: Modifier = Modifier,
    name: String,
    phone: String,
    birthday: String,
    address: String,
    personalInfoChecked: Boolean,
    thirdPartyChecked: Boolean,
    participateEnabled: Boolean,
    onNameChange: (name: String) -> Unit,
    onPhoneChange: (phone: String) -> Unit,
    onBirthdayChange: (birthday: String) -> Unit,
    onAddressChange: (address: String) -> Unit,
    onPersonalInfoChange: () -> Unit,
    onThirdPartyChange: () -> Unit,
    onParticipateClick: () -> Unit,
    onClickTerms: (termsType: String) -> Unit,
    onBackPressed: () -> Unit,
) {

    // Width in pixels, measured from the birthday label. It starts at 0, so the other labels have
    // zero width until that label is measured and a recomposition widens them.
    val labelWidth = remember { mutableIntStateOf(0) }
    val showDatePicker = remember { mutableStateOf(false) }
    val density = LocalDensity.current

    // Converts the measured pixel width to dp with the current density. For example, 126 px at
    // density 3.0 gives 42 dp, which the name, phone and address labels then use so that all
    // fields line up.
    fun setTextLength(): Dp {
        with (density) {
            return labelWidth.intValue.toDp()
        }
    }

    // onComplete slices its string as yyyyMMdd, so it needs at least eight characters or substring
    // throws. For example, "19900115" becomes "1990-01-15" before it reaches onBirthdayChange.
    // Only onDismiss sets the flag back to false.
    if (showDatePicker.value) {
        HTBasicDatePickerDialog(
            onComplete = { date ->
                val year = date.substring(0, 4)
                val month = date.substring(4, 6)
                val day = date.substring(6, 8)
                onBirthdayChange("$year-$month-$day")
            },
            onDismiss = { showDatePicker.value = false }
        )
    }

    // Used by the birthday field to drop focus from the other fields before the picker opens, so
    // the keyboard does not stay up over the dialog.
    val focusManager = LocalFocusManager.current

    Scaffold(
        topBar = {
            HTTopAppBar(
                onBackClick = onBackPressed,
                backgroundColor = hiddenTagPromotionParticipateBlue,
                titleColor = Color.White,
                showBackButton = true,
            )
        }
    ) { innerPadding ->

        Column(
            modifier = modifier.fillMaxSize()
                .padding(innerPadding)
                .background(Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The banner sits inside the scrolling column, so it scrolls away together with the
            // form.
            TopTitle()

            // The 35 dp side padding here applies to every form row, the checkboxes and the button
            // below.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 35.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Its width is 0 dp until the birthday label has been measured.
                    Text(
                        text = "이름",
                        modifier = Modifier.width(setTextLength()),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    // The close icon clears the field by sending an empty string through the same
                    // callback as typing. ImeAction.Next moves focus on to the next field.
                    HTBasicTextFieldWithIcon(
                        value = name,
                        onValueChange = onNameChange,
                        modifier = Modifier.border(
                                width = 1.dp,
                                color = hiddenTagPromotionParticipateBlue,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 8.dp)
                            .padding(top = 4.dp),
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                        iconRes = R.drawable.ic_close,
                        onIconClick = { onNameChange("") },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        singleLine = true,
                        maxLines = 1,
                    )
                }

                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "연락처",
                        modifier = Modifier.width(setTextLength()),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    // The number keyboard only suggests digits. Nothing here filters the text, so
                    // whatever the user enters reaches onPhoneChange as it is.
                    HTBasicTextFieldWithIcon(
                        value = phone,
                        onValueChange = onPhoneChange,
                        modifier = Modifier.border(
                                width = 1.dp,
                                color = hiddenTagPromotionParticipateBlue,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 8.dp)
                            .padding(top = 4.dp),
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                        iconRes = R.drawable.ic_close,
                        placeholder = "'-'없이 숫자만 입력해주세요.",
                        onIconClick = { onPhoneChange("") },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done,
                        ),
                        singleLine = true,
                        maxLines = 1,
                    )
                }

                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The birthday label sets the width shared by the other labels
                    Text(
                        text = "생년월일",
                        modifier = Modifier.onSizeChanged { size -> labelWidth.intValue = size.width },
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.width(12.dp))

                    // Disabled so the user cannot type a date. The clickable modifier and the
                    // calendar icon are the only ways to change it, and both open the picker,
                    // which writes the value through onBirthdayChange.
                    HTBasicTextFieldWithIcon(
                        value = birthday,
                        onValueChange = onBirthdayChange,
                        modifier = Modifier.border(
                                width = 1.dp,
                                color = hiddenTagPromotionParticipateBlue,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 8.dp)
                            .padding(top = 4.dp)
                            .noInteractionClickable {
                                // Focus is cleared before the picker flag is set, so a field that
                                // was being edited loses focus before the dialog appears.
                                focusManager.clearFocus()
                                showDatePicker.value = true
                            },
                        enabled = false,
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                        iconRes = R.drawable.ic_calendar,
                        onIconClick = {
                            focusManager.clearFocus()
                            showDatePicker.value = true
                        },
                        singleLine = true,
                        maxLines = 1,
                    )
                }

                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "주소",
                        modifier = Modifier.width(setTextLength()),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    // Address is free text with a Done action, so the keyboard closes here instead
                    // of moving on.
                    HTBasicTextFieldWithIcon(
                        value = address,
                        onValueChange = onAddressChange,
                        modifier = Modifier.border(
                                width = 1.dp,
                                color = hiddenTagPromotionParticipateBlue,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 8.dp)
                            .padding(top = 4.dp),
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                        iconRes = R.drawable.ic_close,
                        placeholder = "상세주소",
                        onIconClick = { onAddressChange("") },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        singleLine = true,
                        maxLines = 1,
                    )
                }

                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The new checked value from the checkbox is ignored and a toggle is requested
                    // instead, so the ViewModel's flag decides what is shown on the next
                    // composition.
                    Checkbox(
                        checked = personalInfoChecked,
                        onCheckedChange = { onPersonalInfoChange() },
                        modifier = Modifier.size(12.dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = hiddenTagPromotionParticipateBlue
                        )
                    )
                    // The label is not clickable; only the 12 dp checkbox itself toggles the
                    // consent.
                    Text(
                        modifier = Modifier.padding(start = 12.dp),
                        text = "개인정보수집 동의",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Works like the personal-info checkbox: a toggle request, with the displayed
                    // state coming back from the ViewModel.
                    Checkbox(
                        checked = thirdPartyChecked,
                        onCheckedChange = { onThirdPartyChange() },
                        modifier = Modifier.size(12.dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = hiddenTagPromotionParticipateBlue
                        )
                    )
                    Text(
                        modifier = Modifier.padding(start = 12.dp),
                        text = "정보 제3자 제공 동의",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }

                // Static guidance text; it does not change with the consent state.
                Text(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 16.dp),
                    text = "이벤트 상품 배송을 위한 개인정보 수집 동의가 필요합니다.",
                    color = hiddenTagGray_6,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "모든 작성이 완료된 후 참여하기 버튼을 눌러주세요.",
                    color = hiddenTagGray_6,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Centers the button horizontally inside the form column, while every other row
                // stays start-aligned.
                Box(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A styled Text acts as the button. Its background color shows whether
                    // participateEnabled is true.
                    Text(
                        modifier = Modifier.background(
                                color = if (participateEnabled) Color(0xFF003EAC) else Color.LightGray,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(horizontal = 24.dp, vertical = 4.dp)
                            .noInteractionClickable {
                                // The guard means a greyed-out button also ignores clicks. The
                                // enabled color alone would not stop onParticipateClick from
                                // firing.
                                if (participateEnabled) {
                                    onParticipateClick()
                                }
                            },
                        text = "참여하기",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }

            Spacer(modifier = Modifier.weight(1f))
            // FillWidth scales the image to the full column width and sets its height from the
            // image's aspect ratio.
            Image(
                bitmap = ImageBitmap.imageResource(id = R.drawable.img_promotion_participate),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }

    }

}

/**
 * Draws the blue header: the tinted logo, the event badge and a two-line headline in which two
 * phrases are enlarged.
 */
@Composable
fun TopTitle(modifier: Modifier = Modifier) {


    Column(
        modifier = modifier.fillMaxWidth()
            .background(hiddenTagPromotionParticipateBlue)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tint draws the logo in white so it shows on the blue background, whatever colors the
        // bitmap has.
        Image(
            modifier = Modifier.width(108.dp),
            bitmap = ImageBitmap.imageResource(R.drawable.main_logo),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A white rounded pill whose text uses the banner blue, reversing the header's colors.
        Text(
            modifier = Modifier.background(
                    color = Color.White,
                    shape = RoundedCornerShape(24.dp)
                )
                .padding(horizontal = 18.dp, vertical = 4.dp),
            text = "신규 서비스 런칭 EVENT",
            color = hiddenTagPromotionParticipateBlue,
            fontSize = 14.sp,
        )

        // The string is 21 characters long: 11 on the first line, the newline, then 9 on the
        // second line. The style ranges below depend on these offsets.
        val text = "지금 이벤트 참여하고\n상품 받아가자!!"
        val styledText = buildAnnotatedString {
            append(text)
            // The range 0 to 21 covers the whole string, so both lines get the 42 sp line height.
            addStyle(ParagraphStyle(lineHeight = 42.sp), start = 0, end = 21)

            // "이벤트 참여" starts at index 3 and is six characters long including its space, so the
            // bold 40 sp span covers indices 3 to 9.
            var startIndex = text.indexOf("이벤트 참여")
            var endIndex = startIndex + 6 // Calculate the end index of "이벤트 참여"
            // indexOf returns -1 when the phrase is missing. The end index is still computed from
            // it, but this check stops addStyle from getting a negative range.
            if (startIndex != -1) {
                addStyle(
                    style = SpanStyle(fontSize = 40.sp, fontWeight = FontWeight.Bold),
                    start = startIndex,
                    end = endIndex
                )
            }
            // "상품" sits just after the newline at index 12, so its span covers 12 to 14.
            startIndex = text.indexOf("상품")
            endIndex = startIndex + 2 // Calculate the end index of "상품"
            if (startIndex != -1) {
                addStyle(
                    style = SpanStyle(fontSize = 40.sp, fontWeight = FontWeight.Bold),
                    start = startIndex,
                    end = endIndex
                )
            }

        }

        // The 32 sp base size applies to every character outside the two 40 sp spans.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = styledText,
            color = Color.White,
            fontSize = 32.sp,
            textAlign = TextAlign.Center,
        )
    }

}
