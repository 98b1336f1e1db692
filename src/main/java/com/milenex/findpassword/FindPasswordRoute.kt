/*
 * Shows a password-reset flow in which the user enters an email, receives and checks a code, and
 * then sets a new password. FindPasswordRoute reads every value from FindPasswordViewModel on each
 * composition and hands them to FindPasswordScreen, which draws the fields and buttons and holds
 * no state of its own. Each user action goes back through a callback to the matching view model
 * method. Snackbar messages come from the view model's flow of string resource ids, and a
 * completion dialog appears once the update succeeds.
 */
package com.milenex.findpassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicCircleIndicator
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.HTTopAppBar
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.findpassword.component.EmailCodeTextField
import com.milenex.findpassword.component.EmailTextField
import com.milenex.findpassword.component.PasswordTextField
import kotlinx.coroutines.flow.collectLatest

/**
 * Acts as the bridge between the view model and the screen. The model defaults to one supplied by
 * hiltViewModel, so callers normally pass only the back action.
 */
@Composable
fun FindPasswordRoute(
    model: FindPasswordViewModel = hiltViewModel(),
    padding: PaddingValues,
    onBackPressed: () -> Unit,
) {

    // The context is captured here because the snackbar collector turns resource ids into text,
    // and LocalContext can only be read during composition.
    val context = LocalContext.current

    // The values are read once per composition and passed down as plain values, so a change in the
    // view model reaches the screen only through recomposition of this route.
    val inputEmail = model.inputEmail.value
    val inputEmailCode = model.inputEmailCode.value

    val inputPassword = model.inputPassword.value
    val inputPasswordConfirm = model.inputPasswordConfirm.value

    // 비밀번호 필드 visibility 여부
    val visiblePasswordTextField = model.visiblePasswordTextField.value
    val emailCodeRemainTime = model.emailCodeRemainTime.longValue

    // 버튼 활성화 여부
    val enableUpdateButton = model.enableUpdateButton.value
    val enableEmailInput = model.enableEmailInput.value
    val enableSendEmailCodeButton = model.enableSendEmailCodeButton.value

    val enableCheckCodeInput = model.enableCheckCodeInput.value
    val enableCheckEmailCodeButton = model.enableCheckEmailCodeButton.value

    // 로딩 여부
    val progressBar = model.progressBar.value

    // 완료 여부
    val completeUpdate = model.completeUpdate.value

    // The host state is remembered so that the collector below and the Scaffold's SnackbarHost
    // share one instance across recompositions.
    val state = remember { SnackbarHostState() }

    // The constant key starts this effect once, when the route enters composition, and never
    // restarts it on recomposition. It is cancelled when the route leaves.
    LaunchedEffect(true) {
        // collectLatest cancels the previous block when a new id arrives. A snackbar still on
        // screen is therefore replaced rather than queued behind the new one.
        model.snackBarFlow.collectLatest {
            state.showSnackbar(context.getString(it))
        }
    }

    // Each callback only forwards to a view model method, so all rules about which input or button
    // is enabled live in the view model.
    FindPasswordScreen(
        state = state,
        inputEmail = inputEmail,
        inputEmailCode = inputEmailCode,
        inputPassword = inputPassword,
        inputPasswordConfirm = inputPasswordConfirm,
        progressBar = progressBar,
        visiblePasswordTextField= visiblePasswordTextField,
        enableEmailInput = enableEmailInput,
        enableSendEmailCodeButton = enableSendEmailCodeButton,
        enableCheckCodeInput = enableCheckCodeInput,
        emailCodeRemainTime = emailCodeRemainTime,
        enableCheckEmailCodeButton = enableCheckEmailCodeButton,
        enableUpdateButton = enableUpdateButton,
        onInputEmailChange = { model.changeInputEmail(it) },
        onInputEmailCodeChange = { model.changeInputEmailCode(it) },
        onEmailCodeButtonChange = { model.changeEmailCodeButton(it) },
        onInputPasswordChange = { model.changeInputPassword(it) },
        onInputPasswordConfirmChange = { model.changeInputPasswordConfirm(it) },
        onSendEmailCodeClick = { model.sendEmailCode() },
        onVerifyEmailCodeClick = { model.verifyEmailCode() },
        onUpdatePasswordClick = { model.updatePassword() },
        onBackPressed = onBackPressed,
        onInputChange = {})

    // The dialog is emitted after the screen for as long as completeUpdate stays true. Confirming
    // it leaves through the same onBackPressed used by the top bar.
    if(completeUpdate){
        Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.TopStart) {
            HTBasicDialog(
                cancelable = true,
                onConfirm = { onBackPressed() },
            ) {
                Text(
                    text = "비밀번호 변경을 완료했어요!",
                )
            }
        }
    }


}

/**
 * Takes all state as parameters and reports all input through callbacks, so it can be driven by
 * fixed values without a view model.
 */
@Composable
fun FindPasswordScreen(
    modifier: Modifier = Modifier,
    state: SnackbarHostState,
    inputEmail: String,
    inputEmailCode: String,
    inputPassword: String,
    inputPasswordConfirm: String,
    progressBar: Boolean,
    visiblePasswordTextField: Boolean,
    enableEmailInput: Boolean,
    enableSendEmailCodeButton: Boolean,
    enableCheckCodeInput: Boolean,
    emailCodeRemainTime: Long,
    enableCheckEmailCodeButton: Boolean,
    enableUpdateButton: Boolean,
    onInputEmailChange: (String) -> Unit,
    onInputEmailCodeChange: (String) -> Unit,
    onEmailCodeButtonChange: (Boolean) -> Unit,
    onInputPasswordChange: (String) -> Unit,
    onInputPasswordConfirmChange: (String) -> Unit,
    onSendEmailCodeClick: () -> Unit,
    onVerifyEmailCodeClick: () -> Unit,
    onUpdatePasswordClick: () -> Unit,
    onBackPressed: () -> Unit,
    onInputChange: (String) -> Unit,
    isPreview: Boolean = false,
){

    Scaffold(
        topBar = {
            HTTopAppBar(
                showBackButton = true,
                onBackClick = onBackPressed
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = state,
            )
        },
        containerColor = hiddenTagLightBlue
    ) {
        // The Scaffold's inner padding is applied first so the content starts below the top bar.
        // The vertical scroll lets the fields stay reachable when they do not fit on the screen.
        Column(
            modifier = modifier
                .padding(it)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Spacer(modifier = Modifier.height(5.dp))
            Image(
                bitmap = ImageBitmap.imageResource(id = R.drawable.ic_app),
                contentDescription = null,
                Modifier
                    .size(150.dp)
            )

            // The inner column aligns labels and fields to the start edge, while the outer column
            // keeps the logo and button centred.
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start)
            {

                Text(
                    text = stringResource(R.string.find_password_text_email),
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(8.dp))

                // The send-code button belongs to this field. Its enabled state comes from the
                // view model, and changes to it are reported back through onEmailCodeButtonChange.
                EmailTextField(
                    email = inputEmail,
                    enabled = enableEmailInput,
                    isEmailCodeButtonEnabled = enableSendEmailCodeButton,

                    onChangeInputEmail = onInputEmailChange,
                    onChangeEmailCodeBtn = onEmailCodeButtonChange,
                    onClickEmailCode = onSendEmailCodeClick
                )

                Text(
                    text = stringResource(R.string.find_password_text_code),
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(8.dp))

                // remainTime is the code countdown from the view model. isCodeValid is fed the
                // same flag that enables the check-code button.
                EmailCodeTextField(
                    code = inputEmailCode,
                    remainTime = emailCodeRemainTime,
                    enableCheckCodeInput = enableCheckCodeInput,
                    isCodeValid = enableCheckEmailCodeButton,

                    onChangeEmailCode = onInputEmailCodeChange,
                    onClickCheckCode = onVerifyEmailCodeClick
                )

                // The same flag gates both the password fields and the update button further down,
                // so the two always appear and disappear together.
                if(visiblePasswordTextField){
                    Spacer(modifier = Modifier.height(8.dp))

                    PasswordTextField(
                        password = inputPassword,
                        passwordConfirm = inputPasswordConfirm,

                        onChangePassword = onInputPasswordChange,
                        onChangePasswordConfirm = onInputPasswordConfirmChange
                    )
                }
            }
            // The button sits outside the start-aligned inner column so it spans the full width
            // with its own horizontal padding.
            if(visiblePasswordTextField) {
                Button(
                    onClick = onUpdatePasswordClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 10.dp),
                    enabled = enableUpdateButton,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = hiddenTagMainBlue
                    )
                ) {
                    ComposableSingletonsFindPasswordRouteKt.lambda1704402307(this)
                }
            }
            // The indicator is appended at the bottom of the scrolling column rather than
            // overlaid. It shows only while the view model reports work in progress.
            if(progressBar){
                HTBasicCircleIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }
    }

}
