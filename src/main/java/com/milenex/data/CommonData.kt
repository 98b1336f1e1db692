/*
 * Keeps process-wide values in a singleton: device flags computed once from Build on first access,
 * display size and scan state in mutable fields that any caller can overwrite, and a helper that
 * keeps only digits.
 */
package com.milenex.data

import android.os.Build
import java.util.regex.Pattern

object CommonData {

    val App_VERSION = "07.02.00"

    val MARKET = 1

    var DISPLAY_WIDTH = 0
    var DISPLAY_HEIGHT = 0



    /**
     * Lowercasing and removing spaces first lets a model such as "LG-F620 L" become "lg-f620l" and
     * still match.
     */
    val isLGClass = Build.MODEL.lowercase().replace(" ", "").contains("lg-f620")
    val isLGDevice = Build.BRAND.lowercase().replace(" ", "").contains("lg")
    val isASUSDevice = Build.BRAND.lowercase().replace(" ", "").contains("asus")
    val isHUAWEIDevice = Build.BRAND.lowercase().replace(" ", "").contains("huawei")




    var INTERVAL_TIME = 500L

    var scanIdx = "-1"

    var scanType = "1"

    var scanCheckValue = "0"

    //숫자만 추출
    fun convertStringToNumberString(p_string: String): String {
        var result = ""
        var pattern = Pattern.compile("[^0-9]")
        var matcher = pattern.matcher(p_string)
        var buffer = StringBuffer()

        // Each single non-digit character is replaced with nothing, and appendTail adds what
        // follows the last match, so "A1-2b3" yields "123" and empty input yields an empty string.
        while (matcher.find()) {
            matcher.appendReplacement(buffer, "")
        }
        matcher.appendTail(buffer)
        result = buffer.toString()
        return result
    }

    fun setDisplayHeight(height: Int){
        DISPLAY_HEIGHT = height
    }

    fun setDisplayWidth(width: Int){
        DISPLAY_WIDTH = width
    }
}
