/*
 * Calls updateFCM on every user-info emission, null included; the throttle in updateFCM absorbs
 * bursts.
 */
package com.milenex.hiddentagcop.utills

import com.milenex.data.FullUserInfoEntity
import com.milenex.utils.HTLogger
import kotlinx.coroutines.flow.FlowCollector

/** UserInfo 변경 감지 시 FCM 업데이트 실행 */
class UserInfoChangeCollector(
    private val appInfoUpdate: AppInfoUpdate
) : FlowCollector<FullUserInfoEntity?> {
    override suspend fun emit(value: FullUserInfoEntity?) {
        HTLogger.info("🛠 UserInfo 변경 감지됨, FCM 업데이트 실행")
        appInfoUpdate.updateFCM()
    }
}
