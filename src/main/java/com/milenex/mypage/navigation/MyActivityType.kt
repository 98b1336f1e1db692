/*
 * Lists three activity categories as plain enum constants with no attached data.
 */
package com.milenex.mypage.navigation

enum class MyActivityType() {
    APPLY,
    PURCHASE,
    USE_REWARD
}
