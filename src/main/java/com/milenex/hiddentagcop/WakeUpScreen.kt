/*
 * Process-wide singleton holding one wake lock that turns the screen on and keeps it bright. Each
 * acquire builds a new lock and replaces the stored one; it is timed when timeout is positive and
 * untimed otherwise. release frees the current lock only while it is held.
 */
package com.milenex.hiddentagcop

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager

object WakeUpScreen {
    private var wakeLock: PowerManager.WakeLock? = null

    @SuppressLint("WakelockTimeout")
    fun acquire(
        context: Context,
        timeout: Long,
    ) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock =
            powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP or
                    PowerManager.FULL_WAKE_LOCK or
                    PowerManager.ON_AFTER_RELEASE,
                context::class.java.name,
            )
        if (timeout > 0) {
            wakeLock?.acquire(timeout)
        } else {
            wakeLock?.acquire()
        }
    }

    fun release() {
        if (wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
    }
}
