/*
 * Draws a scanning overlay over a zxing-android-embedded camera preview: it darkens everything
 * outside the framing rectangle, and inside it paints either a result bitmap or the candidate
 * points the decoder reports. setCameraPreview registers a listener that re-reads the rectangles
 * once the preview is sized, and onDraw re-reads them on every frame. Points arrive through
 * addPossibleResultPoint. Each draw swaps out that list and keeps the old batch, which the next
 * frame draws faded.
 */
package com.pelrazo.distributionaar.Util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.R
import com.journeyapps.barcodescanner.CameraPreview
import com.journeyapps.barcodescanner.ViewfinderView

    @SuppressLint("CustomViewStyleable")
    open class OnDraw(context: Context, attrs: AttributeSet) : ViewfinderView(context, attrs) {
        /**
         * Framing rectangle in camera-preview coordinates, used only as the divisor when scaling
         * points into view coordinates.
         */
        var previewFramingRect: Rect? = null
        override fun setCameraPreview(view: CameraPreview) {
            this.cameraPreview = view
            view.addStateListener(object : CameraPreview.StateListener {
                override fun previewSized() {
                    refreshSizes()
                    invalidate()
                }

                override fun previewStarted() {}
                override fun previewStopped() {}
                override fun cameraError(error: Exception) {}
                override fun cameraClosed() {}
            })
        }

        override fun refreshSizes() {
            val cameraPreview = cameraPreview ?: return
            val framingRect = cameraPreview.framingRect
            val previewFramingRect = cameraPreview.previewFramingRect
            // Both rectangles are copied together so they describe the same frame. If either is
            // null, the previously stored pair is kept.
            if (framingRect != null && previewFramingRect != null) {
                this.framingRect = framingRect
                this.previewFramingRect = previewFramingRect
            }
        }

        @SuppressLint("DrawAllocation")
        public override fun onDraw(canvas: Canvas) {
            refreshSizes()
            // Until the preview is sized nothing is drawn and no repaint is scheduled; the
            // previewSized callback's invalidate restarts drawing.
            if (framingRect == null || previewFramingRect == null) {
                return
            }
            val frame = framingRect
            val previewFrame = previewFramingRect
            val width = width
            val height = height

            // Draw the exterior (i.e. outside the framing rect) darkened
            paint.color = if (resultBitmap != null) resultColor else maskColor
            // Four strips: full-width above the frame, left and right beside it, and full-width
            // below it. The right and bottom strips start one pixel past frame.right and
            // frame.bottom, so those edge pixels stay unmasked.
            canvas.drawRect(0f, 0f, width.toFloat(), frame!!.top.toFloat(), paint)
            canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom + 1.toFloat(), paint)
            canvas.drawRect(frame.right + 1.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom + 1.toFloat(), paint)
            canvas.drawRect(0f, frame.bottom + 1.toFloat(), width.toFloat(), height.toFloat(), paint)
            if (resultBitmap != null) {
                // Draw the result bitmap over the scanning rectangle
                paint.alpha = 160
                canvas.drawBitmap(resultBitmap, null, frame, paint)
            } else {
                // Scale from preview coordinates to view coordinates
                val scaleX = frame.width().toFloat() / previewFrame!!.width()
                val scaleY = frame.height().toFloat() / previewFrame.height()
                val currentPossible = possibleResultPoints
                val currentLast = lastPossibleResultPoints
                val frameLeft = frame.left
                val frameTop = frame.top
                // No new points means the previous batch is dropped, so faded dots vanish on the
                // next frame.
                if (currentPossible.isEmpty()) {
                    lastPossibleResultPoints = null
                } else {
                    // A fresh list takes points added after this draw, while this batch becomes
                    // the faded "last" batch for the next frame.
                    possibleResultPoints = ArrayList(5)
                    lastPossibleResultPoints = currentPossible

                    paint.alpha = 160
                    paint.color = resultPointColor
                    for (point in currentPossible) {
                        canvas.drawCircle(
                                ((point.x * scaleX).toInt() + frameLeft).toFloat(),
                                ((point.y * scaleY).toInt() + frameTop).toFloat(),
                                6.0f, paint) // point size
                    }
                }

                // Draw the previous result points faded
                if (currentLast != null) {
                    // Half the alpha and half the radius of current points.
                    paint.alpha = 80
                    paint.color = resultPointColor
                    val radius = 3.0f
                    for (point1 in currentLast) {
                        canvas.drawCircle(
                                ((point1.x * scaleX).toInt() + frameLeft).toFloat(),
                                ((point1.y * scaleY).toInt() + frameTop).toFloat(),
                                radius, paint)
                    }
                }
                // Request another update at the animation interval, repainting only the framing area.
                postInvalidateDelayed(
                        80L,
                        frame!!.left - 6,
                        frame!!.top - 6,
                        frame.right + 6,
                        frame!!.bottom + 6
                )
            }
        }

        /**
         * The list is capped by trimming: when a 21st point arrives, subList(0, 11) is cleared and
         * the newest 10 remain.
         */
        override fun addPossibleResultPoint(point: ResultPoint) {
            val points = possibleResultPoints
            points.add(point)
            val size = points.size
            if (size > 20) {
                // trim it, keeping the newest 10 points
                points.subList(0, size - 10).clear()
            }
        }

        companion object {
            private val TAG = ViewfinderView::class.java.simpleName
        }

        init {
            resources
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.zxing_finder)
            typedArray.recycle()
            scannerAlpha = 0
            // Starts with an empty candidate list and no previous batch, so the first draws show
            // no points.
            possibleResultPoints = ArrayList(5)
            lastPossibleResultPoints = null
        }
    }
