/*
 * Decides for each emitted token whether to call updateFCM, and records the value it acted on in
 * lastSentToken.
 */
package com.milenex.hiddentagcop.utills

import com.milenex.utils.HTLogger
import kotlinx.coroutines.flow.FlowCollector

/** FCM 토큰 변경 감지 및 필요 시 서버 전송 처리 */
class TokenChangeCollector(
    private val appInfoUpdate: AppInfoUpdate
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotBlank() && value != appInfoUpdate.lastSentToken) {
            HTLogger.info("🔄 FCM 토큰 변경 감지됨 → 서버에 업데이트: $value")
            appInfoUpdate.updateFCM()
            // Assigned once updateFCM returns, whether or not its checks let the send go ahead.
            appInfoUpdate.lastSentToken = value
        } else {
            HTLogger.info("⚪ 토큰 변경 없음 또는 빈 값 → 서버 전송 생략")
        }
    }
}
