/*
 * Maps each constant to a fixed integer held in num, from 0 to 2.
 */
package com.milenex.network.retrofit.service

enum class AppGubun(val num: Int) {
    TEST(0),
    HIDDEN_TAG(1),
    HIDDEN_TAG_COP(2)
}
