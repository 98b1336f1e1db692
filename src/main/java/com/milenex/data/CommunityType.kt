package com.milenex.data

import kotlinx.serialization.Serializable

/**
 * kotlinx encodes this enum by entry name, not by value, so renaming an entry changes its encoded
 * form.
 */
@Serializable
enum class CommunityType(val value: Int, val urlPath: String) {
    PRODUCT_REVIEW(0, "/community/genuineProductReview"),    // product reviews
    QNA(1, "/community/genuineQnA"),                         // Q&A
    TRADE(2, "/community/genuineUsedTransaction"),           // trade reviews
    DEFINE_TIPS(3, "/community/genuineProductTips"),         // product authentication tips
    FAKE_CASES(4, "/community/fakeExample"),                 // fake product reference posts
    HIDDEN_TUBE(5, "/community/hiddenTube"),                 // Hidden Tube
    CERTIFIED_BRAND(6, "/community/certifiedBrand"),                // officially certified brands
    GENUINE_REGIST_PRODUCT(7,"/community/genuineRegisteredProduct"); // registered product showcase

    companion object {
        /**
         * Returns null outside 0..7.
         */
        fun fromValue(value: Int): CommunityType? = entries.find { it.value == value }
        fun fromUrlPath(urlPath: String): CommunityType? {
            // Substring match in declaration order: the first entry whose path occurs anywhere in
            // urlPath wins, and null is returned when none occurs.
            return entries.find { urlPath.contains(it.urlPath) }
        }
    }
}
