/*
 * Saves bitmaps as JPEG images and turns images into multipart upload parts. bitmapToFile stores a
 * bitmap in the shared image collection. bitmapToMultipartBody writes a bitmap to a cache file and
 * wraps it as a form field. createImageFile handles a content Uri: UriUtil.toFile copies it into
 * an app-owned file through createTempFile and copyToFile, and the part is built from that copy.
 * Every JPEG here uses quality 100, and the generated names are second-resolution timestamps, so
 * two calls in the same second produce the same name.
 */
package com.milenex.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object FileUtils {
    fun bitmapToFile(context: Context, bitmap: Bitmap): Uri? {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, SimpleDateFormat("yyyyMMddHHmmss").format(Date()))
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the new entry is marked pending, so other apps don't see it until
                // its bytes are written; the flag is cleared after the write.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        // insert can return null; in that case nothing is written and null is returned.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        uri?.let {
            try {
                // uri에 파일 쓰기
                val parcelFileDescriptor = context.contentResolver.openFileDescriptor(it, "w")
                val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
                val fileOutposStream = FileOutputStream(fileDescriptor)

                // bitmap을 지정한 uri에 쓰기
                parcelFileDescriptor.use {
                    // Both the descriptor and the stream are closed when these blocks end, so the
                    // whole JPEG is on disk before the pending flag is cleared.
                    fileOutposStream.use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The values are cleared so that the update changes only IS_PENDING, setting
                    // it to 0 and making the image visible.
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    context.contentResolver.update(uri, contentValues, null, null)
                }
            } catch (e: IOException) {
                // After an IOException the Uri from insert is still returned, and on Q and later
                // its pending flag stays set.
                e.printStackTrace()
            }
        }
        return uri
    }

    // Uri를 읽어서 Multipart Body로 변환 -> 이미지 업로드 등에 사용
    fun createImageFile(dataKey: String, context: Context, uri: Uri): MultipartBody.Part {
        // content uri -> file 변환
        val file = UriUtil.toFile(context, uri)

        // request body 생성
        val reqFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())

        // part 생성
        return MultipartBody.Part.createFormData(dataKey, file.name, reqFile)
    }

    // 임시파일 경로 생성
    fun createTempFile(context: Context, fileName: String): File {
        // Only the path is built here; the file itself is created when copyToFile opens it for
        // writing.
        val storageDir = context
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES) // 앱 로컬 저장소 경로
        return File(storageDir, fileName)
    }

    // 임시파일에 쓰기
    fun copyToFile(context: Context, uri: Uri, file: File) {
        context.contentResolver.openInputStream(uri).use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(4096)
                var byteCount: Int

                // read returns -1 at the end of the stream, which stops the loop, and each pass
                // writes only the bytes just read; for example, a 10000-byte source is copied as
                // 4096, 4096 and 1808.
                while (inputStream?.read(buffer).also { byteCount = it!! }!! >= 0) {
                    outputStream.write(buffer, 0, byteCount)
                }
                outputStream.flush()
            }
        }
    }

    // Bitmap을 파일로 변환
    fun bitmapToMultipartBody(context: Context, bitmap: Bitmap, multipartBodyName: String): MultipartBody.Part? {
        return try {
            // cache 디렉토리에 파일 경로 생성
            val file = File(context.cacheDir, SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + ".jpg")

            // make file on Directory
            val fileOutposStream = FileOutputStream(file)

            // bitmap to image file
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutposStream)
            // The stream is closed before the request body is made, so the file holds the complete
            // JPEG when it is read for upload.
            fileOutposStream.close()

            // image file에 multipart transfer
            val reqFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())

            // multipart, image file, multipart form data name을 이용해 MultipartBody.Part 생성
            MultipartBody.Part.createFormData(multipartBodyName, file.name, reqFile)
        } catch (e: IOException) {
            e.printStackTrace()
            // If the file can't be created or written, the caller gets null instead of a part.
            null
        }
    }
}
