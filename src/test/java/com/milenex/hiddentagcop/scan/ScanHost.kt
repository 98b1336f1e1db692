package com.milenex.hiddentagcop.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.view.SurfaceView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.milenex.start.app
import com.milenex.start.settle
import java.io.OutputStream
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

// The host's part of a camera scan under Robolectric: the surface coming up, preview frames, the
// JPEG encoder for frames, and the answer to a permission dialog.
//
// The libRTADec stand-in is a native library, which loads into one class loader only: every test
// that decodes runs in the same Robolectric sandbox, so it carries the same configuration:
//     @GraphicsMode(GraphicsMode.Mode.NATIVE)
//     @Config(qualifiers = DECODING_QUALIFIERS, shadows = [ShadowYuvImageJpeg::class])
const val DECODING_QUALIFIERS = "w411dp-h891dp-xxhdpi"

/** The platform's JPEG encoder for camera frames (Robolectric's writes nothing): the frame's Y plane, in grey. */
@Implements(YuvImage::class)
class ShadowYuvImageJpeg {
    @RealObject private lateinit var image: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        val w = rectangle.width()
        val pixels = IntArray(w * rectangle.height()) { i ->
            val y = image.yuvData[(rectangle.top + i / w) * image.width + rectangle.left + i % w].toInt() and 0xff
            Color.rgb(y, y, y)
        }
        return Bitmap.createBitmap(pixels, w, rectangle.height(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, stream)
    }
}

/** Brings [view]'s surface up, as the window does once it shows: the preview's camera opens and starts. */
fun surfaceUp(view: SurfaceView) {
    val holder = shadowOf(view).fakeSurfaceHolder
    holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
    holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.width, view.height)
    settle(300)
}

/** Shows [camera] a preview frame (NV21, its preview size): grey, with [text] as a QR code in the middle if given. */
fun show(camera: Camera, text: String?) {
    val size = camera.parameters.previewSize
    val w = size.width
    val frame = ByteArray(w * size.height * 3 / 2) { if (it < w * size.height) 0xC0.toByte() else 0x80.toByte() }
    if (text != null) {
        val side = size.height * 3 / 4
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        for (y in 0 until side) for (x in 0 until side) {
            if (code[x, y]) frame[(y + (size.height - side) / 2) * w + x + (w - side) / 2] = 0x10
        }
    }
    shadowOf(camera).invokePreviewCallback(frame)
    settle(300)
}

/** Answers [activity]'s permission dialog, granting or denying all it asks for, through the activity's result as the system does. */
fun answerPermissions(activity: Activity, grant: Boolean) {
    val asked = generateSequence { shadowOf(activity).nextStartedActivityForResult }
        .first { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }.intent
    val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
    if (grant) shadowOf(app).grantPermissions(*names) else shadowOf(app).denyPermissions(*names)
    val results = IntArray(names.size) { if (grant) 0 else -1 }
    shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
    settle(500)
}
