/*
 * Copies what a Uri points to into an app file that is named by a timestamp and the subtype of its
 * MIME type.
 */
package com.milenex.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object UriUtil {
    // Uri의 내용을 임시 파일로 복사해 반환
    fun toFile(context: Context, uri: Uri): File {
        // 임시 파일 저장 작업
        val fileName = getFileName(context, uri)
        val tempFile = FileUtils.createTempFile(context, fileName)
        FileUtils.copyToFile(context, uri, tempFile)
        return File(tempFile.absolutePath)
    }

    fun getFileName(context: Context, uri: Uri): String {
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        // The extension is the text after the slash, e.g. image/png gives png; if getType returns
        // null, this line throws.
        val extension = context.contentResolver.getType(uri)!!.split("/").last()
        return "$timeStamp.$extension"
    }
}
