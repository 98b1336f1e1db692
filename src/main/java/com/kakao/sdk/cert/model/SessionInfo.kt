package com.kakao.sdk.cert.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * 간편인증 세션 정보
 */
@Serializable
data class SessionInfo(
    /**
     * user identifier
     */
    @SerialName("user_id")
    val userId: Long?,
    /**
     * 세션 시작 시간
     */
    @SerialName("session_start_at")
    @Contextual
    val sessionStartAt: Date,
    /**
     * 세션 만료 시간
     */
    @SerialName("session_end_at")
    @Contextual
    val sessionEndAt: Date,
)
