/*
 * An ImageView that draws its drawable through its own Matrix. It starts at a center-crop fit,
 * then lets the user pinch-zoom around the fingers and drag while zoomed. Every layout pass and
 * window attach recomputes the fit, which resets scaleFactorBase and scaleFactor and drops any
 * zoom. scaleFactor records the total scale now in the matrix, so each pinch step can be applied
 * as a relative postScale. Zoom stays between the fit scale and four times it.
 */
package com.milenex.chatdetail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max
import kotlin.math.min

class ZoomableImageView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val matrix = Matrix()
    private val scaleGestureDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector

    private var scaleFactor = 1.0f // 현재 줌 배율
    private var scaleFactorBase = 1.0f // 기준 줌 배율
    private val maxZoom = 4.0f // 최대 줌 배율
    private val minZoom = 1.0f // 최소 줌 배율

    init {
        scaleType = ScaleType.MATRIX
        imageMatrix = matrix

        scaleGestureDetector = ScaleGestureDetector(context, ScaleGestureListener())
        gestureDetector = GestureDetector(context, GestureListener())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        scaleGestureDetector.onTouchEvent(event)
        // Returning true for every event keeps the whole touch sequence coming to both detectors.
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adjustImageToFit()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        adjustImageToFit()
    }

    // 초기 화면에 꽉 차게 이미지 배치
    fun adjustImageToFit() {
        val drawable = drawable ?: return
        val imageWidth = drawable.intrinsicWidth
        val imageHeight = drawable.intrinsicHeight
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // 화면에 꽉 차도록 초기 배율 설정
        val scaleX = viewWidth / imageWidth
        val scaleY = viewHeight / imageHeight
        // max makes the image cover the view. Example: a 1000x500 image in a 500x500 view gives
        // scaleX 0.5 and scaleY 1.0, so the base is 1.0. Then dx is (500-1000)/2 = -250 and dy is
        // 0, which crops the sides evenly.
        scaleFactorBase = max(scaleX, scaleY) // 초기 배율을 기준 배율로 설정
        scaleFactor = scaleFactorBase // 초기 줌 배율 설정

        matrix.reset()
        matrix.postScale(scaleFactor, scaleFactor)

        // 이미지를 중앙에 배치
        val dx = (viewWidth - imageWidth * scaleFactor) / 2
        val dy = (viewHeight - imageHeight * scaleFactor) / 2
        matrix.postTranslate(dx, dy)

        imageMatrix = matrix
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        imageMatrix = matrix
    }

    inner class ScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // 새로운 스케일 팩터 계산
            val newFactor = scaleFactor * detector.scaleFactor

            // 줌 배율을 제한 (최소: 기준 배율, 최대: 기준 배율의 4배)
            val clampedFactor = max(scaleFactorBase * minZoom, min(newFactor, scaleFactorBase * maxZoom))

            // The matrix already holds scaleFactor, so only the ratio is applied, here 4.0/3.5.
            // The focus point stays fixed under the fingers.
            matrix.postScale(
                clampedFactor / scaleFactor,
                clampedFactor / scaleFactor,
                detector.focusX,
                detector.focusY
            )

            imageMatrix = matrix
            scaleFactor = clampedFactor
            return true
        }
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true on down is needed for GestureDetector to go on and report onScroll.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // 이미지 이동 (줌 상태일 때만 이동 가능)
            if (scaleFactor > minZoom) {
                // onScroll reports distance as previous minus current position, so it is negated
                // to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY)
                imageMatrix = matrix
            }
            return true
        }
    }
}
