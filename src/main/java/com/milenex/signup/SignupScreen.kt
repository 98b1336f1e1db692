/*
 * Runs a signup agreement step in Jetpack Compose. SignupRoute reads the check, all-check, button
 * and completion state from SignupViewModel, shows the view model's error codes in a snackbar, and
 * passes plain values and callbacks to SignupScreen. SignupScreen lays out a highlighted title,
 * the CheckLists block and a next or complete button, and keeps its own state for a terms web view
 * drawn over the form. CheckLists draws an all-agree row and one CheckListItem per
 * SignupStateModel, reporting checkbox changes by list index and row taps by the item's loadUrl,
 * which SignupScreen turns into a page chosen by language.
 */
package com.milenex.signup

import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.milenex.data.LoginType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.signup.component.SignupAgreeWebView
import com.milenex.signup.model.SignupStateModel
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

/**
 * Connects the view model to the stateless SignupScreen; id and email are only sent to the view
 * model for non-email login types, where pressing the button creates the account directly.
 */
@Composable
fun SignupRoute(
    model: SignupViewModel = hiltViewModel(),
    padding: PaddingValues,
    id: String,
    email: String,
    extra: String?,
    loginType: LoginType,
    moveToSignupInput: () -> Unit,
    moveToBackScreen: () -> Unit,
    onBackPressed: () -> Unit
) {
    // The `by` delegates read the view model's Compose state, so any change to these values
    // recomposes this route and passes the new values down to SignupScreen.
    val checkStates by model.checkStates
    val allCheckState by model.allCheckState
    val nextBtnEnabled by model.nextBtnEnabled
    val completeLogin by model.completeLogin

    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the constant true, this collector starts once when the route enters composition and
    // runs until it leaves; each emitted value is a string resource id resolved through the
    // context, and collectLatest cancels a snackbar still waiting when a newer error arrives, so
    // the newest message replaces it.
    LaunchedEffect(true) {
        // 에러 메시지 이벤트 모니터
        model.errorFlow.collectLatest { code ->
            snackbarHostState.showSnackbar(context.getString(code))
        }
    }

    // Restarts whenever completeLogin changes; only a change to true navigates back, and a false
    // value does nothing.
    LaunchedEffect(completeLogin){
        if(completeLogin) {
            moveToBackScreen()
        }
    }

    SignupScreen(
        snackbarHostState = snackbarHostState,
        checkStates = checkStates,
        loginType = loginType,
        allChecked = allCheckState,
        nextEnabled = nextBtnEnabled,
        onBackPressed = onBackPressed,
        onNextClick = {
            when(loginType) {
                // Email signup continues to the input screen; every other login type finishes here
                // by asking the view model to create the account with the given id and email.
                LoginType.EMAIL -> moveToSignupInput()
                else -> {
                    model.createAccountWithSns(loginType, id, email)
                }
            }
        },
        onAllCheckChanged = {
            model.changeAllCheckStatus()
        },
        onCheckChanged = { index, check ->
            model.changeCheckState(index, check)
        }
    )
}

/**
 * Holds no signup state of its own beyond the terms overlay; check states, enabled flags and all
 * actions come from the caller, so the same layout can be driven by any source of SignupStateModel
 * lists.
 */
@Composable
fun SignupScreen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
    checkStates: List<SignupStateModel>,
    loginType: LoginType,
    allChecked: Boolean,
    nextEnabled: Boolean,
    onBackPressed: () -> Unit,
    onNextClick: () -> Unit,
    onAllCheckChanged: (Boolean) -> Unit,
    onCheckChanged: (Int, Boolean) -> Unit
) {
    // Both values are remembered only across recompositions of this composable, so the overlay
    // closes and the path clears if the screen leaves composition.
    var showSignupAgree by remember { mutableStateOf(false) }
    var agreePath = remember { mutableStateOf<String?>(null) }

    Scaffold (
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = {
                    if(showSignupAgree) {
                        // The back button first closes an open terms overlay and only leaves the
                        // screen when no overlay is showing.
                        showSignupAgree = false
                    } else {
                        onBackPressed()
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = Color.White,
    ) { paddingValues ->
        // Screen Contents
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues)
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            Column (
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val title = stringResource(id = R.string.signup_title)
                val keyword = stringResource(id = R.string.login_title_keyword)
                // Styles only the first occurrence of the keyword inside the title; for example
                // title "Agree to Terms" with keyword "Terms" gives startIndex 9 and a span ending
                // at 14, while a title without the keyword stays plain.
                val annotatedTitle = buildAnnotatedString {
                    append(title)
                    val startIndex = title.indexOf(keyword)
                    if (startIndex != -1) {
                        addStyle(
                            style = SpanStyle(color = hiddenTagMainBlue),
                            start = startIndex,
                            end = startIndex + keyword.length
                        )
                    }
                }

                Text(
                    text = annotatedTitle,
                    color = Color.Black,
                    fontSize = 20.sp,
                )

                Spacer(modifier = Modifier.height(16.dp))

                CheckLists(
                    checkStates = checkStates,
                    allChecked = allChecked,
                    onAllCheckedChange = onAllCheckChanged,
                    onCheckChanged = onCheckChanged,
                    onClickItem = { urlPath ->
                        agreePath.value = urlPath
                        showSignupAgree = true
                    }
                )

                Spacer(modifier = Modifier.weight(1f))

                // 다음 버튼
                Button(
                    onClick = { onNextClick() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = nextEnabled,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = hiddenTagMainBlue,
                        contentColor = Color.Unspecified,    // 버튼의 글자 색상
                        disabledContainerColor = Color.LightGray,
                        disabledContentColor = Color.Unspecified,
                    )
                ) {
                    // The label reads next for email login, because an input screen follows, and
                    // complete for other login types, because the press finishes signup.
                    Text(
                        text = if(loginType == LoginType.EMAIL) {
                            stringResource(id = R.string.common_text_next)
                        } else {
                            stringResource(id = R.string.common_text_complete)
                        },
                        color = Color.White
                    )
                }

                // Adds bottom space equal to the navigation bar height after the button.
                Spacer(modifier = Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()))
            }

            // 이용약관 동의서 웹뷰
            val context = LocalContext.current
            // The web view is placed after the Column in the same Box, so it is drawn on top of
            // the form instead of replacing it; nothing is shown if no path was stored.
            if(showSignupAgree) {
                agreePath.value?.let { path ->
                    val locale = HTSharedPreference.getSharedPreference(
                        context,
                        "setting_language",
                        Locale.getDefault().language
                    )

                    // The language comes from the saved "setting_language" preference, falling
                    // back to the device language; only the "ko" case appends the tapped item's
                    // path, while "cn", "zh" and every other value load a fixed page whichever
                    // item was tapped.
                    val url = when(locale) {
                        "ko" -> "https://www.signup-terms-kr.example${path}"
                        "cn", "zh" -> "https://www.signup-terms.example/cn.jsp"
                        else -> "https://www.signup-terms.example/eng.jsp"
                    }

                    // The web view's own back action closes the overlay the same way the top bar
                    // does.
                    SignupAgreeWebView(
                        loadUrl = url,
                        onBackPressed = { showSignupAgree = false }
                    )
                }
            }
        }
    }
}

/**
 * Draws one agreement row: a checkbox, a required or optional tag and the item text; tapping the
 * row calls onClick, while only the checkbox changes the checked value.
 */
@Composable
fun CheckListItem(
    modifier: Modifier = Modifier,
    index: Int,
    @StringRes textRes: Int,
    optional: Boolean = false,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            .noInteractionClickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox reports the new checked value through onCheckedChange; a tap elsewhere
            // on the row does not toggle it.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = Color.DarkGray,
                    uncheckedColor = Color.Unspecified,
                    checkmarkColor = Color.White,
                    disabledCheckedColor = Color.Unspecified,
                    disabledUncheckedColor = Color.Unspecified,
                    disabledIndeterminateColor = Color.Unspecified
                )
            )

            // The tag text and color depend on optional: optional items get a black tag and
            // required items a red one.
            Text(
                text = stringResource(id = if(optional) R.string.signup_text_optional else R.string.signup_text_necessary),
                color = if(optional) Color.Black else Color.Red,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(Modifier.width(6.dp))

            Text(
                text = stringResource(id = textRes),
                color = Color.Black,
                fontSize = 16.sp
            )
        }

        // Only rows at index 1 through 5 get the arrow icon; other rows are still clickable but
        // show no arrow.
        if(index in 1..5) {
            Icon(
                painter = painterResource(id = R.drawable.round_keyboard_arrow_right_24),
                contentDescription = stringResource(id = R.string.signup_desc_check_item_icon)
            )
        }
    }
}

/**
 * Lays out the all-agree row, a divider and the individual rows in list order; it holds no state
 * and forwards every change to its callbacks.
 */
@Composable
fun CheckLists(
    modifier: Modifier = Modifier,
    checkStates: List<SignupStateModel>,
    allChecked: Boolean = false,
    onAllCheckedChange: (Boolean) -> Unit,
    onCheckChanged: (Int, Boolean) -> Unit,
    onClickItem: (String) -> Unit
) {
    Column (
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 전체 동의 항목
        Row (
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The all-agree checkbox only shows the allChecked value it is given and forwards the
            // requested value; updating the individual items is left to the caller.
            Checkbox(
                checked = allChecked,
                onCheckedChange = { onAllCheckedChange(it) },
                colors = CheckboxDefaults.colors(
                    checkedColor = Color.DarkGray,
                    uncheckedColor = Color.Unspecified,
                    checkmarkColor = Color.White,
                    disabledCheckedColor = Color.Unspecified,
                    disabledUncheckedColor = Color.Unspecified,
                    disabledIndeterminateColor = Color.Unspecified
                )
            )
            Text(
                text = stringResource(id = R.string.signup_text_all),
                color = Color.Black,
                fontSize = 16.sp
            )
        }

        // Below this divider each SignupStateModel gets a row; its position in checkStates is the
        // index sent to onCheckChanged, and tapping a row opens the terms only when that model has
        // a loadUrl.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.LightGray
        )

        // 개별 항목
        checkStates.forEachIndexed { index: Int, model: SignupStateModel ->
            CheckListItem(
                index = index,
                textRes = model.text,
                optional = model.isOptional,
                checked = model.checked,
                onCheckedChange = { checked ->
                    onCheckChanged(index, checked)
                },
                onClick = {
                    Log.d("TAG", "[SignUpScreen] onClickCheckListItem($index / ${model.loadUrl}")
                    model.loadUrl?.let { onClickItem(it) }
                }
            )
        }
    }

}
