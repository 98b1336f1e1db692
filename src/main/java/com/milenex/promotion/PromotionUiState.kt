/*
 * Models a load as loading, failure or success; covariant T lets the data-free states stand for
 * any type.
 */
package com.milenex.promotion

sealed class PromotionUiState<out T> {
    data object Loading : PromotionUiState<Nothing>()
    data class Failure(val message: String, val throwable: Throwable?) :
        PromotionUiState<Nothing>()

    data class Success<out T>(val data: T) : PromotionUiState<T>()
}
