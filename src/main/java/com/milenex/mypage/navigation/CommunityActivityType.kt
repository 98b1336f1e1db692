/*
 * Names three community activity kinds, each carrying a fixed integer code in value.
 */
package com.milenex.mypage.navigation

enum class CommunityActivityType(val value: Int)  {
    POST(0),
    COMMNET(1),
    LIKE(2)
}
