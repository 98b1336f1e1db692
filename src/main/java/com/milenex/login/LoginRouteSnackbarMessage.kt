package com.milenex.login

import android.content.Context
import androidx.compose.material3.SnackbarHostState

/**
 * 스낵바 메시지 표시 함수
 * @param state 스낵바 상태
 * @param context 컨텍스트
 * @param messageId 메시지 리소스 ID
 */
suspend fun showSnackbarMessage(state: SnackbarHostState, context: Context, messageId: Int) {
    // Suspends until the snackbar is dismissed; messageId must be a string resource.
    state.showSnackbar(context.getString(messageId))
}
