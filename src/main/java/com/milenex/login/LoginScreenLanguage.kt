package com.milenex.login

import android.content.Context
import androidx.compose.runtime.MutableState
import com.milenex.data.SystemCommonData

/**
 * 현재 언어 설정 업데이트
 * @param context 컨텍스트
 * @param currentLanguage 현재 언어 상태
 */
fun updateLanguage(
    context: Context,
    currentLanguage: MutableState<String>
) {
    // Re-read on every call; writing the state recomposes composables reading it.
    val language = SystemCommonData.getLanguage(context)
    currentLanguage.value = language
}
