/*
 * Converts a Bitmap to PNG bytes and back, so Room can store an image in a BLOB column and rebuild
 * it on read.
 */
package com.milenex.database.converter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.TypeConverter
import java.io.ByteArrayOutputStream

class RoomTypeConverter {

    @TypeConverter
    fun toByteArray(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 is ignored and the output depends only on the
        // pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        return outputStream.toByteArray()
    }

    // ByteArray를 Bitmap으로 변환하는 메서드 (Bitmap 반환)
    @TypeConverter
    fun toBitmap(bytes: ByteArray): Bitmap {
        val bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        return bitmap
    }
}
