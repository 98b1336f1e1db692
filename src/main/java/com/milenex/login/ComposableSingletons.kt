package com.milenex.login

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R

/**
 * Composable 람다를 싱글톤으로 관리하는 객체
 */
internal object LoginScreenSingletons {

    /**
     * SNS 로그인 다이얼로그 텍스트 Composable
     */
    val snsDialogText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.login_text_sns_dialog),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * 완료 텍스트 Composable
     */
    val completeText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.login_text_complete),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * 로그인 버튼 텍스트 Composable
     */
    val buttonText: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.login_text_btn),
            color = Color.White
        )
    }

    /**
     * 로그인 화면 미리보기 Composable
     */
    val previewLoginScreen: @Composable () -> Unit = {
        LoginScreen(
            paddingValues = PaddingValues(0.dp),
            id = "",
            password = "",
            snackBarHostState = SnackbarHostState(),
            isLoading = true,
            isError = false,
            onIdChange = {},
            onPasswordChange = {},
            onLoginClick = {},
            onSignUpChange = { _, _ -> },
            onBackClick = {},
            onSnsClick = {},
            onDismiss = {},
        )
    }

}
