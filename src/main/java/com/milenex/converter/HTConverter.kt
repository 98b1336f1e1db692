/*
 * Helpers that convert between Bitmap and byte arrays, and pad time numbers to two digits.
 */
package com.milenex.converter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

object HTConverter {
    /**
     *  Bitmap을 ByteArray로 변환하여 반환
     */
    fun convertBitmapToByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    /**
     *  ByteArray를 Bitmap 로변환하여 반환
     */
    fun byteArrayToBitmap(byteArray: ByteArray): Bitmap {
        // Decodes the whole array, from offset 0 to its full length.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    /**
     *  p_time 원하는 시간 (int 형태)
     */
    fun convertTimeToString(p_time: Int): String {
        // Values below ten get a leading zero, e.g. 5 gives "05", while 12 gives "12".
        return if (p_time < 10) "0$p_time"
        else if (p_time == 0) "00"
        else "$p_time"
    }
}
