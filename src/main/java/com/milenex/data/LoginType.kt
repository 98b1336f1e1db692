/*
 * Maps login providers to numeric codes; 6 and 7 are unused, so findLoginType(6) returns null.
 */
package com.milenex.data

enum class LoginType(val num: Int) {
    EMAIL(0),
    GOOGLE(1),
    NAVER(2),
    KAKAO(3),
    FACEBOOK(4),
    QQ(5),
    LINE(8);

    companion object {
        fun findLoginType(type: Int): LoginType? {
            return entries.find { it.num == type }
        }
    }
}
