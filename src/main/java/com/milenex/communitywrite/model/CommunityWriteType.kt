/*
 * Maps community post categories to integer codes and back, with a nested trade option.
 */
package com.milenex.communitywrite.model

enum class CommunityWriteType(val num: Int) {
    TRADE(1),
    REVIEW(2),
    QnA(3),
    TIP(4);

    enum class TradeOption {
        BUY, SELL, NONE
    }

    companion object {
        /**
         * Any unmatched code, e.g. 9, yields TRADE.
         */
        fun find(writeType: Int): CommunityWriteType =
            entries.find { it.num == writeType }
                ?: TRADE
    }
}
