/*
 * Writes formatted messages to the Android log under one tag, but only while isDebuggable is true.
 * The level helpers hand a message and a caller location to log. log asks formatLogMessage for a
 * two-line text that starts with a level label, then picks the Log priority that matches the
 * level.
 */
package com.milenex.utils

import android.util.Log

object HTLogger {
    @JvmField
    var isDebuggable = false

    private const val TAG = "HTLogger"

    // 로그 메시지 출력 메서드
    fun log(message: String, level: LogLevel, details: String) {
        if (!isDebuggable) return

        val formattedMessage = formatLogMessage(message, level, details)

        when (level) {
            LogLevel.INFO -> Log.i(TAG, formattedMessage)
            LogLevel.WARNING -> Log.w(TAG, formattedMessage)
            LogLevel.ERROR -> Log.e(TAG, formattedMessage)
            // SUCCESS shares the info priority and FAIL shares the error priority; only the label
            // from formatLogMessage tells them apart.
            LogLevel.SUCCESS -> Log.i(TAG, formattedMessage)
            LogLevel.FAIL -> Log.e(TAG, formattedMessage)
        }
    }

    // 로그 메시지 형식화
    fun formatLogMessage(message: String, level: LogLevel, callerDetails: String): String {
        val emoji = when (level) {
            LogLevel.INFO -> "ℹ️ [INFO]"
            LogLevel.WARNING -> "⚠️ [WARNING]"
            LogLevel.ERROR -> "❌ [ERROR]"
            LogLevel.SUCCESS -> "🟢 [SUCCESS]"
            LogLevel.FAIL -> "🔴 [FAIL]"
        }
        return """
            $emoji 📍$callerDetails 
            💬 $message
        """.trimIndent()
    }

    // 호출자 정보 가져오기
    fun getCallerDetails(): String {
        val stackTrace = Thread.currentThread().stackTrace
        return try {
            // If the stack has fewer than five frames, indexing throws and the catch returns the
            // Unknown text instead.
            val element = stackTrace[4] // 로깅 스택이 변경될 경우 인덱스를 조정
            "[${element.fileName}:${element.lineNumber}] - ${element.methodName}()"
        } catch (e: Exception) {
            "- [Unknown] - ${e.message}"
        }
    }

    // 각 로그 레벨별 호출 메서드
    fun info(message: String, details: String = getCallerDetails()) {
        // The default details are evaluated at the call, so the stack is walked even while logging
        // is off.
        if (isDebuggable) log(message, LogLevel.INFO, details)
    }

    fun warning(message: String, details: String = getCallerDetails()) {
        if (isDebuggable) log(message, LogLevel.WARNING, details)
    }

    fun error(message: String, details: String = getCallerDetails()) {
        if (isDebuggable) log(message, LogLevel.ERROR, details)
    }

    fun fail(message: String) {
        if (isDebuggable) log(message, LogLevel.FAIL, getCallerDetails())
    }
}
