package com.milenex.promotion

// Items share a single content type, so every position maps to null
private class PromotionListKey(val items: List<Any?>): Function1<Int, Any?>{
    override fun invoke(position: Int): Any? {
        // Indexing still throws if position is outside items, although the value is discarded.
        items[position]
        return null
    }
}
