/*
 * Base click listener that forwards a click to onSingleClick only if more than 1000 ms of uptime
 * have passed since the previous click.
 */
package com.milenex.hiddentagcop.utills

import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {
    private var mLastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - mLastClickTime
        // The time is stored even for ignored clicks. So with taps at 5000, 5600 and 6400 ms, only
        // the first runs, because the gaps of 600 and 800 ms are both too short.
        mLastClickTime = currentClickTime

        // 중복 클릭 방지 시간 설정 (1초 이상 지나야 동작)
        if (elapsedTime > 1000)
            onSingleClick(v)
    }

    abstract fun onSingleClick(v: View)

    companion object
}
