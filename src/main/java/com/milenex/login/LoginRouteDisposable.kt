package com.milenex.login

import androidx.compose.runtime.DisposableEffectResult

/**
 * 로그인 화면 정리 처리
 * @param vm 로그인 ViewModel
 */
class LoginRouteDisposable(
    private val vm: LoginViewModel
) : DisposableEffectResult {

    /**
     * 로그인 화면 정리 처리
     * - 회원가입 다이얼로그 닫기
     * - 로그인 상태 초기화
     */
    override fun dispose() {
        // Runs when the effect leaves composition and also whenever its keys change.
        vm.onDismissSignUpDialog()
        vm.resetLoginState()
    }

}
