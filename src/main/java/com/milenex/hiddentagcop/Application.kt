/*
 * Hilt application class that runs process-wide setup once in onCreate. It starts Firebase,
 * UserInfo and the GPS manager, applies the saved language, launches the network-error watcher and
 * initializes AdMob. It then hands the Hilt-injected AppInfoUpdate to AppLifecycleObserver and
 * registers the observer. Hilt injects fields inside the generated base class's onCreate, so
 * super.onCreate() has to come first.
 */
package com.milenex.hiddentagcop

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.widget.Toast
import com.milenex.data.UserInfo
import com.milenex.hiddentagcop.utills.AppInfoUpdate
import com.milenex.hiddentagcop.utills.AppLifecycleObserver
import com.milenex.locationmanager.GpsManager
import com.milenex.sharedpreference.HTSharedPreference
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltAndroidApp
class Application : Hilt_Application() {

    /**
     * Set by Hilt during super.onCreate(); reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appInfoUpdate: AppInfoUpdate

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        UserInfo.init(this)
        GpsManager.getInstance(this)
        applyLocale()
        observeNetwork()
        // Admob 초기화
        initAdmob()
        // Inside apply, init receives appInfoUpdate before register is called, and the code keeps
        // that order.
        AppLifecycleObserver.apply {
            init(appInfoUpdate)
            register()
        }
    }

    private fun applyLocale() {
        // If no "setting_language" is stored, the device's current language code is the default;
        // the !! below throws a NullPointerException at startup if null still comes back.
        val savedLanguage = HTSharedPreference.getSharedPreference(
            this,
            "setting_language",
            Locale.getDefault().language
        )
        Log.d("Application", "현재 설정된 언어: $savedLanguage")
        updateLocale(this, savedLanguage!!)
    }

    /**
     * Sets the JVM default locale and this context's resource configuration, so
     * Locale.getDefault() and resource lookups both follow the chosen code. For example, "ko"
     * makes values-ko resources win.
     */
    private fun updateLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    fun observeNetwork() {
        // Uses Dispatchers.Main so the Toast is created on the main thread; no field holds the
        // scope, so nothing here cancels it.
        CoroutineScope(Dispatchers.Main).launch {
            runCatching {
            }.onFailure {
                Toast.makeText(this@Application, "네트워크 상태를 확인해주세요.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun initAdmob() {
        MobileAds.initialize(this)
    }

}
