/*
 * Shows the e-mail and SNS login screen and ties it to LoginViewModel. LoginRoute reads the view
 * model's state and collects its two error flows into one snackbar host. It turns each event from
 * the screen into a view model call or a navigation callback. LoginScreen only draws the values it
 * is given and reports clicks back through its lambdas. Kakao login goes through the view model,
 * and Naver login goes through NaverIdLoginSDK with a callback into the same view model.
 */
package com.milenex.login

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.data.LoginType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTBasicTextField
import com.milenex.designsystem.component.HTPasswordTextField
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.login.handler.NaverLoginHandler
import com.navercorp.nid.NaverIdLoginSDK
import kotlinx.coroutines.launch

/**
 * 로그인 화면 Route
 * - 입력 값, 로딩, 회원가입 Dialog 상태는 [loginViewModel] 이 가지고 있다.
 * - 로그인이 끝나면 완료 Dialog 를 보여주고, 확인을 누르면 [navigateUp] 으로 돌아간다.
 * - SNS 계정이 없으면 회원가입 Dialog 를 보여주고, 확인을 누르면 [navigateToSignUp] 으로
 *   (타입, SNS id, SNS email, SNS access token) 을 넘긴다.
 */
@Composable
fun LoginRoute(
    bottomBarViewModel: BottomBarVisibityViewModel,
    loginViewModel: LoginViewModel,
    innerPadding: PaddingValues,
    navigateToSignUp: (LoginType, String, String, String?) -> Unit,
    navigateToFindPassword: () -> Unit,
    navigateUp: () -> Unit,
) {
    // LocalContext can only be read during composition, so it is captured here for the effects and
    // click lambdas below, which run outside composition.
    val context = LocalContext.current

    // Reading .value here subscribes the route to each state holder of the view model.
    val inputEmail = loginViewModel.inputEmail.value
    val inputPassword = loginViewModel.inputPassword.value
    val progressBar = loginViewModel.progressBar.value
    // completeLogin drives the success dialog at the end of the route. showSignUpDialog is passed
    // to LoginScreen as isError.
    val completeLogin = loginViewModel.completeLogin.value
    val showSignUpDialog = loginViewModel.showSignUpDialog.value

    // Remembered, so the same host outlives recompositions. Both error collectors and the
    // Scaffold's SnackbarHost share it.
    val snackBarHostState = remember { SnackbarHostState() }

    // 현재 언어: 언어 설정이 바뀌면 다시 읽어 화면을 새로 그린다.
    val currentLanguage = remember { mutableStateOf("") }
    // Keyed on the language value, so updateLanguage runs on first composition and again each time
    // that value changes.
    LaunchedEffect(bottomBarViewModel.languageState.value) {
        updateLanguage(context, currentLanguage)
    }

    // errorFlow carries string resource ids, serverErrorFlow carries the server's text.
    LaunchedEffect(true) {
        // A constant key runs this effect once while the route stays composed. The two launches
        // collect side by side and are cancelled together when the route leaves composition.
        launch {
            loginViewModel.errorFlow.collect {
                showSnackbarMessage(snackBarHostState, context, it)
            }
        }
        launch {
            // Server messages are shown as given, with no resource lookup.
            loginViewModel.serverErrorFlow.collect {
                showSnackbarText(snackBarHostState, it)
            }
        }
    }

    // 화면을 떠날 때 회원가입 Dialog 를 닫고 입력 값을 초기화한다.
    DisposableEffect(Unit) {
        // The effect block must end in a DisposableEffectResult, so the value LoginRouteDisposable
        // returns is what runs when the route is disposed. The Unit key gives one setup on entry
        // and one disposal on exit.
        LoginRouteDisposable(loginViewModel)
    }

    // A new currentLanguage value makes key drop the whole LoginScreen subtree and compose it
    // again, so every stringResource is read anew. Remembered state inside, such as the scroll
    // position, starts over.
    key(currentLanguage.value) {
        // The lambdas below capture this composition's values. The reads above recompose the route
        // on each change, so onLoginClick sends the e-mail and password from the latest
        // recomposition.
        LoginScreen(
            paddingValues = innerPadding,
            id = inputEmail,
            password = inputPassword,
            snackBarHostState = snackBarHostState,
            isLoading = progressBar,
            isError = showSignUpDialog,
            onIdChange = { loginViewModel.changeInputEmail(it) },
            onPasswordChange = { loginViewModel.changeInputPassword(it) },
            onLoginClick = { loginViewModel.loginWithEmail(inputEmail, inputPassword) },
            onSignUpChange = { type, id ->
                // E-mail sign-up starts empty; an SNS sign-up carries what the SNS login gave.
                if (type == LoginType.EMAIL) {
                    // For example, the plain sign-up button sends (EMAIL, ""), which becomes
                    // navigateToSignUp(EMAIL, "", "", null).
                    navigateToSignUp(type, id, "", null)
                } else {
                    // For example, the dialog after a Kakao login with id "123" gives (KAKAO,
                    // "123", snsEmail, snsAccessToken). The token may be null; the e-mail may not.
                    navigateToSignUp(
                        type,
                        id,
                        loginViewModel.snsEmail.value,
                        loginViewModel.snsAccessToken.value
                    )
                }
            },
            onBackClick = navigateUp,
            onSnsClick = { type ->
                when (type) {
                    // The Context is passed on to the view model for the Kakao flow.
                    LoginType.KAKAO -> loginViewModel.loginWithKakao(context)
                    LoginType.NAVER -> {
                        // The Naver SDK is initialised on every Naver click and always before
                        // authenticate. The result of authenticate reaches loginViewModel through
                        // the callback.
                        NaverLoginHandler().init(context)
                        NaverIdLoginSDK.authenticate(context, LoginRouteOauthLoginCallback(loginViewModel))
                    }
                    else -> Unit
                }
            },
            onDismiss = { loginViewModel.onDismissSignUpDialog() },
            onFindPasswordClick = navigateToFindPassword,
            snsType = loginViewModel.snsType.value,
            snsId = loginViewModel.snsId.value,
        )
    }

    // 로그인 완료 Dialog: 확인을 누르면 이전 화면으로 돌아간다.
    if (completeLogin) {
        // Drawn after and outside the keyed block, so the dialog sits over the screen and is not
        // dropped when a language change rebuilds it.
        HTBasicDialog(
            onConfirm = navigateUp,
            content = LoginScreenSingletons.completeText
        )
    }
}

/**
 * 로그인 화면
 * @param isError SNS 계정으로 가입된 사용자가 없을 때 true: 회원가입 Dialog 를 보여준다.
 * @param onSignUpChange 회원가입으로 이동 (로그인 타입, SNS id). 이메일 회원가입은 (EMAIL, "").
 * @param onSnsClick SNS 로그인 (KAKAO, NAVER)
 * @param onDismiss 회원가입 Dialog 닫기
 * @param snsType, snsId 회원가입 Dialog 에서 넘길 SNS 정보
 */
@Composable
fun LoginScreen(
    paddingValues: PaddingValues,
    id: String,
    password: String,
    snackBarHostState: SnackbarHostState,
    isLoading: Boolean,
    isError: Boolean,
    onIdChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLoginClick: () -> Unit,
    onSignUpChange: (LoginType, String) -> Unit,
    onBackClick: () -> Unit,
    onSnsClick: (LoginType) -> Unit,
    onDismiss: () -> Unit,
    onFindPasswordClick: () -> Unit = {},
    snsType: LoginType = LoginType.EMAIL,
    snsId: String = "",
) {
    // paddingValues is applied around the whole Scaffold. The innerPadding that this Scaffold
    // gives keeps the content clear of its top bar.
    Scaffold(
        modifier = Modifier.padding(paddingValues),
        topBar = {
            HTTopAppBar(
                titleRes = R.string.login_text_btn,
                showBackButton = true,
                onBackClick = onBackClick
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        },
        containerColor = hiddenTagLightBlue
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            // verticalScroll comes before the horizontal padding, so the full width scrolls while
            // the content keeps 20 dp sides. The enclosing Box lets the loading indicator overlay
            // this column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // contentDescription is null, so accessibility services skip the logo.
                Image(
                    bitmap = ImageBitmap.imageResource(id = R.drawable.ic_app),
                    contentDescription = null,
                    modifier = Modifier.size(120.dp)
                )
                // Static title text in the brand blue. It does not depend on any input state.
                Text(
                    text = stringResource(R.string.login_title_keyword),
                    color = hiddenTagMainBlue,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(24.dp))

                // 이메일
                HTBasicTextField(
                    value = id,
                    onValueChange = onIdChange,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading,
                    showClearIcon = true,
                    placeholder = stringResource(R.string.find_password_text_email_hint),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 14.dp)
                )
                Spacer(modifier = Modifier.height(10.dp))

                // 비밀번호
                HTPasswordTextField(
                    value = password,
                    onValueChange = onPasswordChange,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading,
                    placeholder = stringResource(R.string.signup_input_text_password_hint),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { onLoginClick() }),
                    singleLine = true,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 14.dp)
                )
                Spacer(modifier = Modifier.height(20.dp))

                // 로그인 버튼
                Button(
                    onClick = onLoginClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    enabled = !isLoading,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = hiddenTagMainBlue),
                    content = LoginScreenSingletons.buttonText
                )

                // 회원가입 | 비밀번호 찾기
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Sends (EMAIL, "") directly, whereas the dialog below sends the SNS type and
                    // id it was given.
                    TextButton(onClick = { onSignUpChange(LoginType.EMAIL, "") }) {
                        Text(text = stringResource(R.string.whole_text_signup), color = Color.DarkGray)
                    }
                    Text(text = "|", color = Color.LightGray)
                    // Goes straight to onFindPasswordClick. With the default empty lambda, for
                    // example in a preview, the link does nothing.
                    TextButton(onClick = onFindPasswordClick) {
                        Text(text = stringResource(R.string.login_text_find_password), color = Color.DarkGray)
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))

                // SNS 로그인
                SnsLoginButton(
                    text = stringResource(R.string.login_text_kakao),
                    containerColor = Color(0xFFFEE500),
                    textColor = Color(0xFF191919),
                    enabled = !isLoading,
                    onClick = { onSnsClick(LoginType.KAKAO) }
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Same shape as the Kakao button above; only the text, colours and the LoginType
                // passed to onSnsClick differ.
                SnsLoginButton(
                    text = stringResource(R.string.login_text_naver),
                    containerColor = Color(0xFF03C75A),
                    textColor = Color.White,
                    enabled = !isLoading,
                    onClick = { onSnsClick(LoginType.NAVER) }
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            // Drawn last in the Box, so it sits over the centre of the form. The same flag
            // disables the fields and the three filled buttons, while the two text buttons are not
            // tied to it.
            if (isLoading) {
                HTBasicCircleIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    // SNS 계정으로 가입된 사용자가 없을 때: 확인을 누르면 회원가입으로 이동
    if (isError) {
        // Placed outside the Scaffold, so it overlays the whole screen. If snsType and snsId are
        // still their defaults (EMAIL, ""), confirming leads to a plain e-mail sign-up in
        // LoginRoute.
        HTBasicDialog(
            showCancelButton = true,
            cancelable = true,
            onConfirm = { onSignUpChange(snsType, snsId) },
            onDismiss = onDismiss,
            content = LoginScreenSingletons.snsDialogText
        )
    }
}

/**
 * Shared look for the Kakao and Naver buttons: the same 48 dp height and 8 dp corners as the
 * e-mail login button, with brand colours passed in by the caller.
 */
@Composable
private fun SnsLoginButton(
    text: String,
    containerColor: Color,
    textColor: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor)
    ) {
        // The label colour comes from the caller, because the button colours only set the
        // container.
        Text(text = text, color = textColor)
    }
}
