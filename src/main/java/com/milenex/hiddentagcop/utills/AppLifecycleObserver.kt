/*
 * Observes the whole process lifecycle once register() adds it to ProcessLifecycleOwner. When the
 * app comes to the foreground, onStart looks up the application context and reads two
 * location-permission flags from shared preferences. Only if both flags are true does it call
 * updateFCM and then saveExeApp on the AppInfoUpdate passed to init. init must therefore run
 * before the first such onStart, because appInfoUpdate is lateinit and reading it earlier throws.
 */
package com.milenex.hiddentagcop.utills

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.utils.HTLogger

object AppLifecycleObserver : DefaultLifecycleObserver {

    private lateinit var appInfoUpdate: AppInfoUpdate
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)


    }

    // ✅ init()을 통해 Hilt로 주입된 AppInfoUpdate 객체를 전달받음
    fun init(appInfoUpdate: AppInfoUpdate) {
        this.appInfoUpdate = appInfoUpdate
    }

    override fun onStart(owner: LifecycleOwner) {
        HTLogger.info("📌 앱이 Foreground 상태로 전환됨 ")
        // The application context is fetched by reflection on ActivityThread.currentApplication.
        // If the result is null or not a Context, onStart returns without doing anything.
        val context = owner.javaClass.classLoader?.loadClass("android.app.ActivityThread")
            ?.getMethod("currentApplication")?.invoke(null) as? Context ?: return

        val locationPermissionRequested = HTSharedPreference.getSharedPreference(
            context, "KEY_LOCATION_PERMISSION_REQUESTED", false
        )
        val locationPermissionSelected = HTSharedPreference.getSharedPreference(
            context, "KEY_LOCATION_PERMISSION_SELECTED", false
        )

        // Both flags default to false, so the update calls are skipped until both have been saved
        // as true, for example on a fresh install.
        if (locationPermissionRequested && locationPermissionSelected) {
            appInfoUpdate.updateFCM()
            appInfoUpdate.saveExeApp()
        } else {
            HTLogger.info("⏳ 권한 선택 완료 전 → Observer 호출 스킵")
        }
    }




    override fun onStop(owner: LifecycleOwner) {
        HTLogger.info("📌 앱이 Background 상태로 전환됨")
    }

    fun register() {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(this)
    }




}
