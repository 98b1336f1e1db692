/*
 * Separates selling from buying as a two-constant enum with no data.
 */
package com.milenex.mypage.navigation

enum class MyTradeType() {
    SELL,
    BUY
}
