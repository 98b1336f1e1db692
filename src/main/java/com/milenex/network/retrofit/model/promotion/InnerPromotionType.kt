package com.milenex.network.retrofit.model.promotion

/**
 * Kind of a promotion as PromotionEntity.innerPromotionType gives it: 0 (the default) is an
 * external promotion opened by its landing page, NORMAL an inner (in-app) promotion.
 */
enum class InnerPromotionType(val value: Int) {
    NONE(0),
    NORMAL(1),
}
