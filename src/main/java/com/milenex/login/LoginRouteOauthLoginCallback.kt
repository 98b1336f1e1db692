package com.milenex.login

import com.milenex.designsystem.R
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.OAuthLoginCallback

/**
 * 네이버 OAuth 로그인 콜백 인터페이스 구현체
 * @param vm 로그인 ViewModel
 */
class LoginRouteOauthLoginCallback(
    private val vm: LoginViewModel,
) : OAuthLoginCallback {

    /**
     * OAuth 인증 에러 발생 시 처리
     *
     * @param errorCode 에러 코드
     * @param message 에러 메시지
     */
    override fun onError(errorCode: Int, message: String) {
        // Error code and message are discarded; only the generic failure text is shown.
        vm.sendSnackBarMessage(R.string.error_login_failed)
    }

    /**
     * OAuth 인증 실패 시 처리
     *
     * @param httpStatus HTTP 상태 코드
     * @param message 에러 메시지
     */
    override fun onFailure(httpStatus: Int, message: String) {
        vm.sendSnackBarMessage(R.string.error_login_failed)
    }

    /**
     * OAuth 인증 성공 시 처리
     * 액세스 토큰을 가져와 로그인 처리
     */
    override fun onSuccess() {
        // A null token ends here with no login attempt and no snackbar.
        NaverIdLoginSDK.getAccessToken()?.let { token ->
            vm.loginWithNaver(token)
        }
    }
}
