/*
 * Builds closed outline paths for a few numbered shapes from cubic Bézier points and scales them
 * to a target size. getPath turns an array into a Path once and caches it by number, so later
 * calls return that same instance. fitPath rescales a path in place, so calling it on a cached
 * path changes what later getPath calls return.
 */
package com.kakao.sdk.friend.core.picker2

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.SparseArray

object PathShapes {
    /**
     * Keyed by shape number and filled only by getPath.
     */
    val pathCache = SparseArray<Path>()

    /**
     * Scales each axis so the path's bounding box fills a min(width, height) square, then shifts
     * it right and down by radius in target pixels. Example: 384 by 384 bounds with width 96 and
     * height 120 give min 96 and a scale of 0.25 on each axis.
     */
    fun fitPath(path: Path, width: Float, height: Float, radius: Float) {
        val bounds = RectF()
        val matrix = Matrix()
        val min = minOf(width, height)

        path.computeBounds(bounds, true)
        val matrixScaleX = min / bounds.width() * 100 / 100        // bounds.width() -> path width
        val matrixScaleY = min / bounds.height() * 100 / 100       // bounds.height() -> path height
        matrix.setScale(matrixScaleX, matrixScaleY)
        matrix.postTranslate(radius, radius)
        path.transform(matrix)
    }

    fun getPath(no: Int): Path {
        // A cache hit skips building and returns the stored instance.
        pathCache.get(no)?.let { return it }

        // Any number outside 1 to 4 uses defaultPoints but is cached under its own key.
        val points: Array<PointF> = when (no) {
            1 -> shape1Points
            2 -> shape2Points
            3 -> shape3Points
            4 -> shape4Points
            else -> defaultPoints
        }
        val path = Path()

        // The array is a start point followed by groups of three (two control points, then an end
        // point), so its size minus one must be a multiple of three or points[i + 2] runs past the
        // end; shape1Points has 19 points, giving six curves.
        path.moveTo(points[0].x, points[0].y)
        var i = 1
        while (i < points.size) {
            path.cubicTo(
                points[i].x,
                points[i].y,
                points[i + 1].x,
                points[i + 1].y,
                points[i + 2].x,
                points[i + 2].y
            )
            i += 3
        }

        /** 추가 sub-path 로 길이 0 인 선분을 넣음 */
        if (no == 2) {
            path.moveTo(shape2Extra[0].x, shape2Extra[0].y)
            path.lineTo(shape2Extra[0].x, shape2Extra[0].y)
        }
        if (no == 4) {
            path.moveTo(0.0f, 16.0f)
            path.lineTo(0.0f, 16.0f)
        }

        // close() joins the last sub-path back to its own start.
        path.close()

        pathCache.put(no, path)

        return path
    }


    /**
     * Outline in a 0 to 384 coordinate box; the first and last points nearly coincide.
     */
    val shape1Points = arrayOf(
        PointF(383.816f, 206.345f),
        PointF(270.335f, 215.99f),
        PointF(215.891f, 271.217f),
        PointF(206.341f, 383.816f),
        PointF(201.668f, 383.939f),
        PointF(196.888f, 383.999f),
        PointF(192.0f, 383.999f),
        PointF(50.667f, 383.999f),
        PointF(0.0f, 333.332f),
        PointF(0.0f, 191.999f),
        PointF(0.0f, 55.999f),
        PointF(50.6667f, -0.001f),
        PointF(192.0f, -0.001f),
        PointF(333.333f, -0.001f),
        PointF(384.0f, 50.6657f),
        PointF(384.0f, 191.999f),
        PointF(384.0f, 196.889f),
        PointF(383.939f, 201.67f),
        PointF(383.816f, 206.344f)
    )

    val shape2Points = arrayOf(
        PointF(189.123f, 0.0f),
        PointF(221.469f, 38.9616f),
        PointF(273.006f, 58.1043f),
        PointF(347.337f, 61.0344f),
        PointF(330.268f, 94.6682f),
        PointF(322.234f, 138.05f),
        PointF(322.234f, 191.997f),
        PointF(322.234f, 250.41f),
        PointF(330.997f, 296.041f),
        PointF(350.0f, 330.369f),
        PointF(320.604f, 368.401f),
        PointF(270.148f, 384.001f),
        PointF(191.806f, 384.001f),
        PointF(50.616f, 384.001f),
        PointF(0.0f, 333.333f),
        PointF(0.0f, 191.998f),
        PointF(0.0f, 56.86f),
        PointF(49.9738f, 0.71f),
        PointF(189.123f, 0.001f)
    )

    /**
     * Point used by getPath for the extra zero-length sub-path of shape 2.
     */
    val shape2Extra = arrayOf(
        PointF(384.0f, 191.997f)
    )

    val shape3Points = arrayOf(
        PointF(194.686f, 0.0f),
        PointF(333.976f, 0.642036f),
        PointF(384.0f, 51.5603f),
        PointF(384.0f, 191.997f),
        PointF(384.0f, 333.333f),
        PointF(333.333f, 384.0f),
        PointF(192.0f, 384.0f),
        PointF(50.667f, 384.0f),
        PointF(0.0f, 333.333f),
        PointF(0.0f, 191.997f),
        PointF(0.0f, 134.912f),
        PointF(8.92644f, 91.921f),
        PointF(29.7373f, 61.25f),
        PointF(107.69f, 59.2053f),
        PointF(161.362f, 40.0991f),
        PointF(194.686f, -0.0002f)
    )

    /**
     * Outline in a 0 to 32 coordinate box; getPath adds a zero-length sub-path at (0, 16) for this
     * shape.
     */
    val shape4Points = arrayOf(
        PointF(5.0295334f, 29.660559f),
        PointF(7.855174f, 27.023523f),
        PointF(9.0f, 22.659832f),
        PointF(9.0f, 16.0f),
        PointF(9.0f, 9.340168f),
        PointF(7.855174f, 4.9764776f),
        PointF(5.0295334f, 2.3394415f),
        PointF(7.543037f, 0.6952579f),
        PointF(11.115303f, 0.0f),
        PointF(16.0f, 0.0f),
        PointF(27.884445f, 0.0f),
        PointF(32.0f, 4.115556f),
        PointF(32.0f, 16.0f),
        PointF(32.0f, 27.884445f),
        PointF(27.884445f, 32.0f),
        PointF(16.0f, 32.0f),
        PointF(11.115303f, 32.0f),
        PointF(7.543037f, 31.304743f),
        PointF(5.0295334f, 29.660559f)
    )

    /**
     * Fallback outline in a 0 to 540 box: 13 points form four curves meeting at the midpoint of
     * each side.
     */
    val defaultPoints = arrayOf(
        PointF(270.0f, 540.0f),
        PointF(71.251f, 540.0f),
        PointF(0.0f, 468.754f),
        PointF(0.0f, 270.0f),
        PointF(0.0f, 71.2511f),
        PointF(71.2511f, 0.0f),
        PointF(270.0f, 0.0f),
        PointF(468.754f, 0.0f),
        PointF(540.0f, 71.2511f),
        PointF(540.0f, 270.0f),
        PointF(540.0f, 468.754f),
        PointF(468.754f, 540.0f),
        PointF(270.0f, 540.0f)
    )
}
