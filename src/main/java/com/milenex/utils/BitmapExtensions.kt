package com.milenex.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import kotlin.math.ceil
import kotlin.math.max

// Bitmap을 리사이즈할 때 사용할 확장 함수
fun BitmapFactory.Options.calcInSampleSize(requestWidth: Int, requestHeight: Int): Int {
    // origin image size
    val (height, width) = outHeight to outWidth

    // Returns 1 when the image already fits both bounds, so images are never upscaled.
    if (requestHeight >= height && requestWidth >= width) {
        return 1
    }

    // Ceil then max makes both sides fit, e.g. 4000x3000 into 1000x1000 gives ratios 3 and 4, so
    // 4.
    val heightRatio = ceil(height.toFloat() / requestHeight.toFloat()).toInt()
    val widthRatio = ceil(width.toFloat() / requestWidth.toFloat()).toInt()

    return max(heightRatio, widthRatio)
}

// Bitmap을 회전할 때 사용할 확장 함수
fun Bitmap.rotateBitmap(orientation: Int): Bitmap? {
    val matrix = Matrix()
    when (orientation) {
        // NORMAL and unknown orientations return the receiver itself, not recycled.
        ExifInterface.ORIENTATION_NORMAL -> return this
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1F, 1F) // 좌우 반전
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180F) // 180도 회전
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            // 위아래 반전
            matrix.setRotate(180F)
            // postScale runs after the rotation, so the mirror applies to the already-rotated
            // image.
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            // 시계 방향 90도 및 좌우 반전
            matrix.setRotate(90F)
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90F) // 시계 방향 90도 회전
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            // 반시계 방향 90도 및 좌우 반전
            matrix.setRotate(-90F)
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90F) // 반시계 방향 90도 회전
        else -> return this
    }
    return try {
        val bmRotated = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
        // The original is recycled only after the copy succeeds; on OutOfMemoryError it stays
        // usable and null is returned.
        recycle() // 메모리 누수를 방지하기 위해 원본 Bitmap을 재활용
        bmRotated
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        null // 메모리 부족 시, null 반환
    }
}
