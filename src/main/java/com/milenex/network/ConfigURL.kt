/*
 * Holds fixed server addresses and query-string fragments that request URLs share.
 */
package com.milenex.network

object ConfigURL {
   // Base server address
  val HIDDENTAG_URL: String = "https://www.service-host.example:8030"

  // Front and back server addresses
  val HIDDENTAGX_FRONT_URL: String = "https://www.service-host.example:8030"
  val HIDDENTAGX_BACK_URL: String = "https://www.service-host.example:8030"

  /**
   * Ends with "lang=", so a language code must be appended after this string.
   */
  val COMMON_PARAM:String = "os=1&version=06.01.01&app_gubun=2&lang="
  val COMMON_AD_PARAM = "&app_gubun=2&os=1"
}
