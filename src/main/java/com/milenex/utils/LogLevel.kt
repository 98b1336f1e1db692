/*
 * Five fixed levels; ordinals follow declaration order, INFO 0 through FAIL 4.
 */
package com.milenex.utils

enum class LogLevel {
    INFO,
    WARNING,
    ERROR,
    SUCCESS,
    FAIL,
}
