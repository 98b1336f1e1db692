/*
 * Device-brand flags computed once from Build values, plus shared network timing settings.
 */
package com.pelrazo.distributionaar.Util

import android.os.Build
import java.util.Locale

object CommonData {
    // 기기판단
    var isLGClass = android.os.Build.MODEL.lowercase(Locale.ROOT).replace(" ", "").contains("lg-f620")
    var isLGDevice = android.os.Build.BRAND.lowercase(Locale.ROOT).replace(" ", "").contains("lg")
    var isASUSDevice = android.os.Build.BRAND.lowercase(Locale.ROOT).replace(" ", "").contains("asus")
    var isHUAWEIevice = android.os.Build.BRAND.lowercase(Locale.ROOT).replace(" ", "").contains("huawei")

    /**
     * Milliseconds; HttpConnection uses it as its connect timeout, so 20000 means 20 seconds.
     */
    var CONNECTION_TIMEOUT = 20000
    var INTERVAL_TIME: Long = 500
}
