/*
 * Holds account and device details as a serializable data class, and every field has a default, so
 * partial input still builds an instance.
 */
package com.milenex.network.retrofit.model

import kotlinx.serialization.Serializable

/**
 * Fields absent from decoded input take their default values.
 */
@Serializable
data class AccountEntity(
    val type : Int = 0,
    val id : String = "",
    val password : String = "",
    val attPushYn : Int = 0,
    val appGubun : Int = 0,

    val deviceImei : String = "",
    val deviceOs : Int  = 1,
    val lang : String  = "",

    val userNickname : String = "",
    val userBirthyear : String = "",
    val userGender : String? = "",
    val userCountry : String? = "",
    val userImg : String? = "",

)
