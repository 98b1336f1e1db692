package com.milenex.login

import androidx.compose.material3.SnackbarHostState

/**
 * 스낵바 메시지 표시 함수
 * @param state 스낵바 상태
 * @param text 메시지 텍스트
 */
suspend fun showSnackbarText(state: SnackbarHostState, text: String) {
    // Suspends until dismissed, so a calling coroutine waits before its next step.
    state.showSnackbar(text)
}
