/*
 * User profile basics; only nickname is required, every other field is nullable.
 */
package com.milenex.data

data class UserBasicInfoModel(
    val image: String?,
    val nickname: String,
    val gender: String?,
    val birthday: String?,
    val country: CountryModel?
)
