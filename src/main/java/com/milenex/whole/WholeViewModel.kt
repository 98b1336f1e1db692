/*
 * Loads the signed-in user's full info as soon as the view model is created. If the stored login
 * flag is set, it reads the saved user master number and passes it to the repository inside a
 * coroutine.
 */
package com.milenex.whole

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.repository.network.UserRepository
import com.milenex.sharedpreference.HTSharedPreference
import kotlinx.coroutines.launch

class WholeViewModel(
    val context: Context,
    val userRepository: UserRepository
) : ViewModel() {

    init {
        Log.d("WholeViewModel", "🟢 WholeViewModel init 호출됨")
        loadUserInfo()
    }

    fun loadUserInfo() {
        // Defaults to false when the flag was never stored, so a guest never triggers the network
        // call.
        val bIsLogin = HTSharedPreference.getSharedPreference(context, "login_flag", false)

        if(bIsLogin) {
            val userMasterNo = HTSharedPreference.getUserMasterNo(context).toString()

            viewModelScope.launch {
                try {
                    Log.d("WholeViewModel", "📡 사용자 정보 요청 시작")
                    userRepository.fetchUserFullInfo(userMasterNo)
                    Log.d("WholeViewModel", "✅ 사용자 정보 요청 완료")
                } catch (e: Exception) {
                    Log.e("WholeViewModel", "❌ 사용자 정보 요청 중 에러 발생", e)
                }
            }
        }
    }
}
