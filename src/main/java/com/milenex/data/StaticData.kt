/*
 * Holds mutable scan state and URL strings in one process-wide singleton that any caller can read
 * or overwrite.
 */
package com.milenex.data

object StaticData {
    var scan_yn: Boolean = false
    var scanimg: ByteArray? = null
    var scanindex: Int = 0
    var scanresult: String = ""

    var go_url: String = ""
    var isNewVer = true
    var goback_mypage = ""
}
