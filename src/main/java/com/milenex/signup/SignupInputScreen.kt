/*
 * Builds the signup form in Jetpack Compose. A route composable reads state holders and flows from
 * SignupInputViewModel, passes plain values and callbacks down to a stateless screen, and shows
 * result dialogs and error snackbars. The screen wraps a scrollable column whose main body is a
 * form section. That section keeps local flags for email format, the password rule, password match
 * and nickname presence, and it drives picker dialogs for birthday, gender and country. Each text
 * edit is first judged by those local flags and then handed to the view model callback, so the
 * model holds the field values while the form decides field colours and which check buttons
 * respond. A reusable row pairs a text field with a check button whose colour and clickability
 * follow the valid and checked flags.
 */
package com.milenex.signup

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.milenex.data.Country
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDatePickerDialog
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTBasicTextField
import com.milenex.designsystem.component.HTGenderDialog
import com.milenex.designsystem.component.HTMenuDialog
import com.milenex.designsystem.component.HTPasswordTextField
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.HTGreen
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue
import java.util.regex.Pattern
import kotlinx.coroutines.flow.collectLatest

/**
 * Connects the view model to the stateless screen. It reads the model's state holders on each
 * recomposition, passes their current values down, and forwards edits as method references. It
 * also owns the snackbar host state and the three result dialogs.
 */
@Composable
fun SignupInputRoute(
    model: SignupInputViewModel = hiltViewModel(),
    padding: PaddingValues,
    moveToLogin: () -> Unit,
    onBackPressed: () -> Unit
) {
    // These are compared with true below, so both null and false keep the result dialogs hidden.
    val showResultEmailDialog = model.showResultEmailDialog
    val showResultNickNameDialog = model.showResultNickNameDialog

    val enabledSignUpBtn = model.enabledSignUpBtn
    val checkedUserEmail = model.checkedUserEmail
    val checkUserNickName = model.checkUserNickName
    // Remembered here, not inside the screen, so the error collector below and the Scaffold's
    // snackbar host share one instance.
    val snackBarHostState = remember { SnackbarHostState() }

    val email = model.inputEmail
    val pwd = model.inputPassword
    val pwdCheck = model.inputPasswordCheck
    val nickName = model.inputNickName
    val birthday = model.inputBirthday
    val gender = model.inputGender
    val country = model.inputCountry
    val searchCountry = model.searchCountry
    // collectAsStateWithLifecycle collects the country list only while the lifecycle is at least
    // started.
    val countries = model.countryList.collectAsStateWithLifecycle()

    val completeSignUp = model.completeSignUp
    // Local latch: once completeSignUp turns true, the dialog stays open even if the model flag
    // later turns false, because nothing here resets it.
    val completeDialog = remember { mutableStateOf(false) }
    // Keyed on the flag's value, so the effect reruns on every change, and only a true value opens
    // the dialog.
    LaunchedEffect(completeSignUp.value) {
        if (completeSignUp.value) completeDialog.value = true
    }

    val context = LocalContext.current
    // Keyed on Unit, so one collector lives as long as this composable stays in composition.
    // collectLatest cancels the handling of an earlier error if it is still suspended when a new
    // error arrives.
    LaunchedEffect(Unit) {
        model.errorFlow.collectLatest {
            showSignupSnackbar(snackBarHostState, context, it)
        }
    }

    // A missing country is passed down as an empty name. The text argument of the gender and
    // country callbacks is dropped here. A null country clears the model's selection instead of
    // setting one.
    SignupInputScreen(
        modifier = Modifier,
        state = snackBarHostState,
        email = email.value,
        isEmailChecked = checkedUserEmail.value,
        password = pwd.value,
        passwordCheck = pwdCheck.value,
        nickName = nickName.value,
        isNickNameChecked = checkUserNickName.value,
        birthday = birthday.value,
        gender = gender.value,
        countryName = country.value?.name ?: "",
        countries = countries.value,
        searchCountry = searchCountry.value,
        isSignUpEnabled = enabledSignUpBtn.value,
        onEmailChange = model::changeInputEmail,
        onPasswordChange = model::changeInputPassword,
        onPasswordCheckChange = model::changeInputPasswordCheck,
        onNickNameChange = model::changeInputNickName,
        onBirthdayChange = model::changeInputBirthday,
        onGenderChange = { index, text ->
            model.changeInputGender(index, text)
        },
        onCountryChange = { c, text ->
            if (c != null) {
                // Reached from the picker dialog, which always passes the chosen Country.
                model.changeInputCountry(c)
            } else {
                // Reached when the country text field itself is edited, because that path passes
                // null.
                model.removeInputCountry()
            }
        },
        onSearchCountryChange = model::changeSearchCountry,
        onCheckEmail = model::checkUserEmail,
        onCheckNickName = model::checkUserNickName,
        onBackPressed = onBackPressed,
        onSignUp = model::createUserAccount
    )

    // The dialog text is chosen from the check result at display time. A true checkedUserEmail
    // shows the success string and false shows the failure string. Confirming asks the model to
    // close the dialog.
    if (showResultEmailDialog.value == true) {
        HTBasicDialog(
            cancelable = true,
            onConfirm = model::changeEmailResultDialog
        ) {
            Text(
                text = stringResource(
                    id = if (checkedUserEmail.value) R.string.signup_input_text_email_dialog_true else R.string.signup_input_text_email_dialog_false
                ),
                textAlign = TextAlign.Center
            )
        }
    }

    // Same pattern as the email dialog, driven by the nickname check result and closed through the
    // model.
    if (showResultNickNameDialog.value == true) {
        HTBasicDialog(
            cancelable = true,
            onConfirm = model::changeNickNameResultDialog
        ) {
            Text(
                text = stringResource(
                    id = if (checkUserNickName.value) R.string.signup_input_text_nickname_dialog_true else R.string.signup_input_text_nickname_dialog_false
                ),
                textAlign = TextAlign.Center
            )
        }
    }

    // Confirming calls moveToLogin; nothing in this composable sets completeDialog back to false.
    if (completeDialog.value) {
        HTBasicDialog(
            cancelable = true,
            onConfirm = moveToLogin,
        ) {
            Text(
                text = stringResource(id = R.string.signup_input_text_complete_dialog),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Stateless: it renders only from its parameters and reports every edit through callbacks, so it
 * does not depend on the view model. The content is offset by the Scaffold's inner padding, a 20dp
 * top gap and the navigation bar insets.
 */
@Composable
fun SignupInputScreen(
    modifier: Modifier = Modifier,
    state: SnackbarHostState,

    email: String,
    isEmailChecked: Boolean,

    password: String,
    passwordCheck: String,

    nickName: String,
    isNickNameChecked: Boolean,

    birthday: String,
    gender: String,
    countryName: String,
    countries: List<Country>,
    searchCountry: String,
    isSignUpEnabled: Boolean,

    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onPasswordCheckChange: (String) -> Unit,
    onNickNameChange: (String) -> Unit,
    onBirthdayChange: (String) -> Unit,
    onGenderChange: (Int?, String) -> Unit,
    onCountryChange: (Country?, String) -> Unit,
    onSearchCountryChange: (String) -> Unit,
    onCheckEmail: () -> Unit,
    onCheckNickName: () -> Unit,
    onBackPressed: () -> Unit,
    onSignUp: () -> Unit
) {
    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = onBackPressed
            )
        },
        snackbarHost = {
            SnackbarHost(state)
        },
        containerColor = hiddenTagLightBlue
    ) { innerPadding ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(top = 20.dp)
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // The column scrolls vertically so every field and the sign-up button stay reachable
            // on short screens.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Decorative logo. Applying 40dp vertical padding inside a 180dp size leaves the
                // bitmap an area 180dp wide and 100dp tall.
                Image(
                    bitmap = ImageBitmap.imageResource(id = R.drawable.ic_app),
                    contentDescription = "",
                    modifier = Modifier
                        .size(180.dp)
                        .padding(vertical = 40.dp)
                        .align(Alignment.CenterHorizontally)
                )

                UserInputSection(
                    modifier = Modifier.fillMaxWidth(),
                    email = email,
                    isEmailChecked = isEmailChecked,
                    password = password,
                    passwordCheck = passwordCheck,
                    nickName = nickName,
                    isNickNameChecked = isNickNameChecked,
                    birthday = birthday,
                    gender = gender,
                    country = countryName,
                    countries = countries,
                    searchCountry = searchCountry,
                    isSignUpEnabled = isSignUpEnabled,
                    onEmailChange = onEmailChange,
                    onPasswordChange = onPasswordChange,
                    onPasswordCheckChange = onPasswordCheckChange,
                    onNickNameChange = onNickNameChange,
                    onBirthdayChange = onBirthdayChange,
                    onGenderChange = onGenderChange,
                    onCountryChange = onCountryChange,
                    onSearchCountryChange = onSearchCountryChange,
                    onCheckEmail = onCheckEmail,
                    onCheckNickName = onCheckNickName,
                    onSignUp = onSignUp
                )

                // Adds bottom space equal to the navigation bar inset at the end of the scroll
                // content.
                Spacer(Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()))
            }
        }
    }

}

/**
 * The form body. Validation flags are remembered local state seeded from the first values passed
 * in. After that they change only inside the change handlers, while the check results come fresh
 * from the caller on each recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserInputSection(
    modifier: Modifier = Modifier,
    email: String,
    isEmailChecked: Boolean,

    password: String,
    passwordCheck: String,

    nickName: String,
    isNickNameChecked: Boolean,

    birthday: String,
    gender: String,
    country: String,
    countries: List<Country>,
    searchCountry: String,
    isSignUpEnabled: Boolean,

    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onPasswordCheckChange: (String) -> Unit,
    onNickNameChange: (String) -> Unit,
    onBirthdayChange: (String) -> Unit,
    onGenderChange: (Int?, String) -> Unit,
    onCountryChange: (Country?, String) -> Unit,
    onSearchCountryChange: (String) -> Unit,
    onCheckEmail: () -> Unit,
    onCheckNickName: () -> Unit,
    onSignUp: () -> Unit
) {
    // Turns the email text red and shows the email error text. It is set only when a non-empty
    // value fails Patterns.EMAIL_ADDRESS.
    var emailErrorState by remember { mutableStateOf(false) }
    // rememberUpdatedState keeps the newest isEmailChecked readable as state, so the check button
    // follows the model's result.
    val emailChecked by rememberUpdatedState(isEmailChecked)
    var emailChekableState by remember { mutableStateOf(Patterns.EMAIL_ADDRESS.matcher(email).matches()) }

    var passwordErrorState by remember { mutableStateOf(false) }
    // Whether the password and its confirmation are equal. Two empty strings count as equal, so
    // this starts true on an empty form.
    var passwordChekableState by remember { mutableStateOf(password == passwordCheck) }

    var nickNameErrorState by remember { mutableStateOf(false) }
    val nickNameChecked by rememberUpdatedState(isNickNameChecked)
    // Any non-empty nickname makes the nickname check button respond.
    var nickNameChekableState by remember { mutableStateOf(nickName.isNotEmpty()) }

    // Visibility flags for the three picker dialogs drawn after the column.
    var birthdayDatePickerState by remember { mutableStateOf(false) }
    var genderDialogState by remember { mutableStateOf(false) }
    var countryDialogState by remember { mutableStateOf(false) }

    // These requesters chain the keyboard Next action: email goes to password, password to
    // confirmation, and confirmation to nickname.
    val emailFocusRequester by remember { mutableStateOf(FocusRequester()) }
    val passwordFocusRequester by remember { mutableStateOf(FocusRequester()) }
    val passwordCheckFocusRequester by remember { mutableStateOf(FocusRequester()) }
    val nicknameFocusRequester by remember { mutableStateOf(FocusRequester()) }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 입력 - 이메일
        UserInputWithBtn(
            focusRequester = emailFocusRequester,
            text = email,
            isError = emailErrorState,
            placeHolder = stringResource(id = R.string.signup_input_text_email_hint),
            errorText = if (emailErrorState) stringResource(id = R.string.signup_input_text_email_error) else null,
            isChecked = emailChecked,
            isValid = emailChekableState,
            options = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            actions = KeyboardActions(onNext = {
                passwordFocusRequester.requestFocus()
            }),
            onValueChange = {
                if (it.isEmpty()) {
                    // Empty input only makes the check button unresponsive; the error flag is not
                    // touched in this branch.
                    emailChekableState = false
                } else if (!it.isNullOrEmpty() && !Patterns.EMAIL_ADDRESS.matcher(it).matches()) {
                    // For example, "abc@" fails the pattern, which gives red text, the error text
                    // and an unresponsive check button.
                    emailErrorState = true
                    emailChekableState = false
                } else {
                    // A well-formed address clears the error and lets the check button respond. In
                    // all three branches the model callback runs after the local flags are set.
                    emailErrorState = false
                    emailChekableState = true
                }
                onEmailChange(it)
            },
            onClick = { onCheckEmail() },
        )

        Spacer(Modifier.height(8.dp))

        // 입력 - 비밀번호
        val pwdRegex =
            "^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#$%^&*()_+\\-=\\[\\]{};':\",.<>?/₩~`|£¥]).{8,15}\$"
        // Password text is black while empty, red when the last non-empty value broke the rule,
        // and main blue otherwise. The rule is 8 to 15 characters with at least one letter, one
        // digit and one listed symbol. For example, "abcd1234!" passes and "abcd1234" fails for
        // lack of a symbol.
        val pwdColor = if (password.isEmpty()) Color.Black else {
            if (passwordErrorState) Color.Red else hiddenTagMainBlue
        }
        HTPasswordTextField(
            value = password,
            onValueChange = {
                if (!it.isNullOrEmpty()) {
                    // Pattern.matches requires the whole string to match the rule. An emptied
                    // field skips this step, so the flag keeps its earlier value. The match flag
                    // is then recomputed against the current confirmation.
                    passwordErrorState = !Pattern.matches(pwdRegex, it)
                }
                passwordChekableState = it == passwordCheck
                onPasswordChange(it)
            },
            placeholder = stringResource(id = R.string.signup_input_text_password_hint),
            supportingText = stringResource(id = R.string.signup_input_text_password_error),
            textColor = pwdColor,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                passwordCheckFocusRequester.requestFocus()
            }),
            singleLine = true,
            modifier = Modifier.focusRequester(passwordFocusRequester)
        )

        Spacer(Modifier.height(8.dp))

        // 입력 - 비밀번호 확인
        val pwdCheckText =
            if (passwordChekableState) stringResource(id = R.string.signup_input_text_password_check_collect)
            else stringResource(id = R.string.signup_input_text_password_check_error)

        // Confirmation text is transparent while empty, blue when it equals the password, and red
        // otherwise. The supporting text above switches on the same match flag.
        val pwdCheckColor = if (passwordCheck.isEmpty()) Color.Transparent else {
            if (passwordChekableState) hiddenTagMainBlue else Color.Red
        }
        // Compares the new confirmation against the current password. This mirrors the password
        // handler, so the match flag is right whichever field changes last.
        HTPasswordTextField(
            value = passwordCheck,
            onValueChange = {
                passwordChekableState = it == password
                onPasswordCheckChange(it)
            },
            placeholder = stringResource(id = R.string.signup_input_text_password_check_hint),
            supportingText = pwdCheckText,
            textColor = pwdCheckColor,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                nicknameFocusRequester.requestFocus()
            }),
            singleLine = true,
            modifier = Modifier.focusRequester(passwordCheckFocusRequester)
        )

        Spacer(Modifier.height(4.dp))

        // Nickname row: it never shows error text. Its Done action releases the requester and
        // clears focus, ending the Next chain.
        UserInputWithBtn(
            focusRequester = nicknameFocusRequester,
            text = nickName,
            isError = nickNameErrorState,
            placeHolder = stringResource(id = R.string.signup_input_text_nickname_hint),
            errorText = null,
            isChecked = nickNameChecked,
            isValid = nickNameChekableState,
            options = KeyboardOptions(imeAction = ImeAction.Done),
            actions = KeyboardActions(onDone = {
                nicknameFocusRequester.freeFocus()
                focusManager.clearFocus()
            }),
            onValueChange = {
                nickNameChekableState = it.isNotEmpty()
                onNickNameChange(it)
            },
            onClick = { onCheckNickName() },
        )

        Spacer(Modifier.height(8.dp))

        // 입력 - 생일
        HTBasicTextField(
            value = birthday,
            onValueChange = { onBirthdayChange(it) },
            modifier = Modifier.noInteractionClickable {
                // Tapping the birthday field opens the date picker, and the picked value comes
                // back through onBirthdayChange.
                birthdayDatePickerState = true
            },
            enabled = true,
            placeholder = stringResource(id = R.string.signup_input_text_birthday_hint)
        )

        Spacer(Modifier.height(8.dp))

        // 입력 - 성별
        HTBasicTextField(
            value = gender,
            onValueChange = {
                if (it.isEmpty()) {
                    // Typed gender edits are ignored except clearing the field, which resets the
                    // selection to a null index and empty text.
                    onGenderChange(null, "")
                }
            },
            modifier = Modifier.noInteractionClickable {
                genderDialogState = true
            },
            enabled = true,
            placeholder = stringResource(id = R.string.signup_input_text_gender_hint)
        )

        Spacer(Modifier.height(8.dp))

        // 입력 - 국가
        HTBasicTextField(
            value = country,
            onValueChange = {
                onCountryChange(null, it)
            },
            modifier = Modifier.noInteractionClickable {
                // Tapping opens the country picker. Typing calls onCountryChange with null, which
                // the route turns into clearing the country.
                countryDialogState = true
            },
            enabled = true,
            placeholder = stringResource(id = R.string.signup_input_text_country_hint)
        )

        // Takes up any spare height in the column, pushing the button toward the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // Enablement comes only from the caller's isSignUpEnabled; the local validation flags do
        // not feed it.
        Button(
            onClick = onSignUp,
            modifier = Modifier.fillMaxWidth(),
            enabled = isSignUpEnabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = hiddenTagMainBlue,
                disabledContainerColor = Color.LightGray
            )
        ) {
            Text(
                text = stringResource(id = R.string.signup_input_text_signup_btn),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
        }
    }

    // Birthday Picker Dialog
    if (birthdayDatePickerState) {
        // onComplete only forwards the picked value; the flag is reset solely through onDismiss.
        HTBasicDatePickerDialog(
            onComplete = { onBirthdayChange(it) },
            onDismiss = {
                birthdayDatePickerState = false
            }
        )
    }

    // Gender Picker Dialog
    if (genderDialogState) {
        // Gender choices come from a string array. A click passes both the index and the label,
        // then closes the dialog.
        val genders = stringArrayResource(id = R.array.array_sign_up_gender).toList()
        HTGenderDialog(
            title = R.string.signup_input_title_gender_dialog,
            genders = genders,
            onDismiss = {
                genderDialogState = false
            },
            onClick = { index, g ->
                onGenderChange(index, g)
                genderDialogState = false
            }
        )
    }

    // Country Picker Dialog
    if (countryDialogState) {
        // Search field above a fixed 250dp scrolling list. The rows are whatever countries the
        // caller passes, so no filtering by searchCountry happens in this composable.
        HTMenuDialog(
            title = R.string.signup_input_title_country_dialog,
            onDismiss = { countryDialogState = false },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HTBasicTextField(
                        value = searchCountry,
                        onValueChange = onSearchCountryChange,
                        placeholder = stringResource(id = R.string.signup_input_text_search_country)
                    )

                    Spacer(Modifier.height(12.dp))

                    // Each country gets one row: a flag image, then its name.
                    countries.forEachIndexed { index, item ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Flag loaded by Coil from a fixed base path joined with the country's
                            // image value.
                            AsyncImage(
                                model = "https://www.app.example/mobile/user/img/flag/" + item.image,
                                contentDescription = stringResource(id = R.string.signup_input_desc_country_icon),
                                modifier = Modifier.size(24.dp)
                            )
                            // Only the name text is clickable, not the whole row. Choosing a name
                            // sets the country and closes the dialog.
                            Text(
                                text = item.name,
                                modifier = Modifier
                                    .noInteractionClickable {
                                        onCountryChange(item, item.name)
                                        countryDialogState = false
                                    }
                                    .padding(8.dp),
                                textAlign = TextAlign.Center
                            )
                        }

                        // Draws a divider between rows but not after the last one.
                        if (index != countries.lastIndex) {
                            HorizontalDivider(color = Color.LightGray)
                        }
                    }
                }
            }
        )
    }
}

/**
 * Text field with a trailing check button. The button passes the current text to onClick, but both
 * callers ignore that argument.
 */
@Composable
fun UserInputWithBtn(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    text: String,
    isError: Boolean,
    placeHolder: String,
    errorText: String?,
    isValid: Boolean = false,
    isChecked: Boolean = false,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
    onClick: (String) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the field the remaining row width. The IntrinsicSize.Min height lets
        // the trailing button's fillMaxHeight match the field.
        HTBasicTextField(
            value = text,
            modifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Min)
                .focusRequester(focusRequester),
            onValueChange = onValueChange,
            placeholder = placeHolder,
            supportingText = errorText,
            textColor = if (isError) Color.Red else Color.Black,
            keyboardOptions = options,
            keyboardActions = actions,
            singleLine = true,
            trailingIcon = { _, _, _, _ ->
                Row(
                    modifier = Modifier
                        .weight(0.5f)
                        .fillMaxHeight()
                        .background(
                            color = if (isChecked) HTGreen else {
                                // Colour priority: checked green wins over valid blue, which wins
                                // over grey.
                                if (isValid) hiddenTagMainBlue else Color.LightGray
                            },
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 8.dp,
                                bottomEnd = 8.dp,
                                bottomStart = 0.dp,
                            )
                        )
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Only a valid, not yet confirmed value can be checked
                            if (isValid && !isChecked) {
                                onClick(text)
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The label wraps to at most two lines and ends with an ellipsis beyond that.
                    Text(
                        text = stringResource(id = R.string.signup_input_text_btn),
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 11.5.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    // Once checked, the button shows a white check icon after a 4dp gap.
                    if (isChecked) {
                        Spacer(Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.ic_check_circle),
                            contentDescription = "",
                            modifier = Modifier.size(16.dp),
                            tint = Color.White
                        )
                    }
                }
            }
        )
    }
}
