/*
 * Describes one country decoded by kotlinx.serialization from snake_case JSON keys, with a code, a
 * flag image value and one name per language, and picks the name that fits a given language
 * string.
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryModel (
    @SerialName("country_code") val countryCode: String, /*국가코드*/
    @SerialName("country_ko")  val countryKo: String, /*한국(South Korea)*/
    @SerialName("country_en") val countryEn: String, /*영어이름*/
    @SerialName("country_cn") val countryCn: String, /*중국어 이름*/
    @SerialName("country_vi") val countryVi: String, /*베트남어 이름*/
    @SerialName("country_jp") val countryJp: String, /*일본어 이름*/
    @SerialName("country_th") val countryTh: String, /*태국어 이름*/
    @SerialName("country_ru") val countryRu: String, /*러시아어 이름*/
    @SerialName("flag_img")  val countryImg: String
) {
    fun getNameByCountryCode(lang: String): String{
        // Branches are tried top to bottom and match by substring, so "zh-TW" returns countryCn,
        // and any string matching none of them, including an empty one, falls back to countryEn.
        return when {
            lang.contains("ko") -> {countryKo}
            lang.contains("cn") || lang.contains("zh") -> {countryCn}
            lang.contains("vi") -> {countryVi}
            lang.contains("jp") -> {countryJp}
            lang.contains("th") -> {countryTh}
            lang.contains("ru") -> {countryRu}
            else -> {countryEn}
        }
    }
}
