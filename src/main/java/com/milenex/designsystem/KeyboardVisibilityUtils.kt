/*
 * Reports the soft keyboard opening and closing by watching the height of the window's visible
 * frame on every global layout pass. Each pass compares the new height with the one stored by the
 * previous pass, then stores the new one.
 */
package com.milenex.designsystem

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.Window

/**
 * Watches the window's visible frame and reports when the soft keyboard opens (with its height in
 * pixels) or closes.
 */
class KeyboardVisibilityUtils(
    private val window: Window,
    private val onShowKeyboard: ((keyboardHeight: Int) -> Unit)? = null,
    private val onHideKeyboard: (() -> Unit)? = null
) {
    private val minKeyboardHeight = 150
    private val windowVisibleDisplayFrame = Rect()
    private var lastVisibleDecorViewHeight: Int = 0

    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        window.decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
        val visibleDecorViewHeight = windowVisibleDisplayFrame.height()

        // The first pass only records a baseline, so no callback fires on it.
        if (lastVisibleDecorViewHeight != 0) {
            // A drop of more than 150 pixels means the keyboard opened, for example 2000 to 1200,
            // since 2000 > 1200 + 150.
            if (lastVisibleDecorViewHeight > visibleDecorViewHeight + minKeyboardHeight) {
                // The height is what lies below the visible frame: decor height 2400 and frame
                // bottom 1500 give 900.
                val currentKeyboardHeight = window.decorView.height - windowVisibleDisplayFrame.bottom
                onShowKeyboard?.invoke(currentKeyboardHeight)
            } else if (lastVisibleDecorViewHeight + minKeyboardHeight < visibleDecorViewHeight) {
                onHideKeyboard?.invoke()
            }
        }
        lastVisibleDecorViewHeight = visibleDecorViewHeight
    }

    init {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

}
