/*
 * Holds one device record together with its user's profile and point balances as a single
 * immutable value, with equals, hashCode, copy and toString generated from every field.
 */
package com.milenex.chatdetail.manager

/**
 * Points are three separate Int fields: totalPoint, usePoint and scheduledPoint; nothing here
 * keeps them consistent with one another.
 */
data class CreateAppUserDeviceData(
    val no: Int,
    val deviceImei: String,
    val deviceOs: Int,
    val exeApp: Int,
    val appVersion: String,
    val lang: String,
    val userId: String,
    val userPw: String,
    val userNickname: String,
    val userPhone: String,
    val userEmail: String,
    val userBirthyear: String,
    val userGender: String,
    val userCountry: String,
    val userImg: String,
    val userCustomer: Int,
    val unicode: String,
    val totalPoint: Int,
    val usePoint: Int,
    val scheduledPoint: Int,
    val useYn: Int,
    val lastExeDt: String,
    val createDt: String,
    val userNo: Int,
    val userLikeCategory: Int
)
