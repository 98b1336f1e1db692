package com.milenex.data

/**
 * Value holder; generated equality compares code, name and image together.
 */
data class Country (
    val code: String, /* 국가 코드 */
    val name: String, /* 국가 명*/
    val image: String /* 국가 기 */
)
