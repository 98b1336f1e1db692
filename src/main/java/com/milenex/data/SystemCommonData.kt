/*
 * Gathers device and app facts for the rest of the app: an encrypted device identifier that feeds
 * a combined unique id, the app version, whether a Wi-Fi or cellular network is active, and the UI
 * language. The encrypted identifier is cached in shared object state after its first computation.
 * Reading the language also applies it to the context's resources and writes it back to shared
 * preferences, so later reads skip the locale lookup.
 */
package com.milenex.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.milenex.sharedpreference.HTSharedPreference
import java.util.Locale
import com.pelrazo.distributionaar.Util.AES256Cipher

object SystemCommonData {
    /**
     * Caches the encrypted identifier. Empty means not yet computed, and "NULL" marks a failed
     * encryption.
     */
    var encImei = ""
    var encMacAddress = ""
    @SuppressLint("HardwareIds")
    fun getDeviceId(c: Context): String {
        return Settings.Secure.getString(c.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Always yields "1_<encrypted id>_NULL", because the MAC part is a fixed string.
     */
    fun getUniqueId(c: Context): String = "1" + "_" + getIMEI(c) + "_" + SystemCommonData.getMacAddress(c)

    fun getIMEI(c: Context): String {
        if (encImei == "") {
            var tmpImei = getDeviceId(c)
            // An id that starts with zeros, or an empty id, triggers one more read, and that
            // second result is used as it is.
            if (tmpImei.startsWith("0000000000000", false) || tmpImei == "") {
                tmpImei = getDeviceId(c)
            }
            try {
                encImei = AES256Cipher.AES_Encode(
                    tmpImei,
                    c.getString(com.milenex.designsystem.R.string.aes256key),
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Caching "NULL" means later calls return it without trying the encryption again.
                encImei = "NULL"
            }
        }
        return encImei
    }

    fun getMacAddress(c: Context): String {
        // No hardware lookup is done here; the field and the result are both set to the fixed
        // string.
        encMacAddress = "NULL"
        return "NULL"
    }

    fun getLanguage(c: Context): String {
        var slang: String? = HTSharedPreference.getSharedPreference(
            c,
            "setting_language",
            Locale.getDefault().language
        )
        // An empty stored value falls back to the system locale
        if (slang!!.isEmpty()) {
            // The locale is lowercased so the checks below match. For example, "zh_hans" splits
            // into "zh" and "hans" and resolves to "zh".
            var loc = c.resources.configuration.locale.language.lowercase(Locale.KOREA)
            if (loc.contains("_")) {
                loc.split("_", limit = 2).let {
                    val lang = it[0]
                    val country = it[1]
                    slang = if (lang.contains("ja")) {
                        "jp"
                    } else if (lang.contains("zh")) {
                        if (loc.contains("hans") || country.contains("cn")) {
                            "zh"
                        } else if (country.contains("in")) {
                            "in"
                        } else {
                            "zh"
                        }
                    } else {
                        lang
                    }
                }
            } else {
                // Country-style codes are mapped to language codes, so "jp" becomes "ja".
                loc = when (loc) {
                    "cn" -> "zh"
                    "jp" -> "ja"
                    else -> loc
                }
                slang = loc
            }
        }
        // Any value containing "jp" becomes "ja". Codes outside the supported list, such as "de",
        // fall back to "en".
        return if (slang!!.contains("jp"))
            "ja"
        else {
            if (listOf("ko", "ja", "vi", "en", "zh", "cn", "in", "ru", "th").contains(slang)) slang
            else "en"
        }.let {
            val res: Resources = c.resources
            val conf: Configuration = c.resources.configuration
            // Applies the chosen language to the app resources and persists it, so the next call
            // reads it from preferences.
            conf.setLocale(Locale(it))

            res.updateConfiguration(conf, c.resources.displayMetrics)

            // Returns the language code, not the result of the save.
            HTSharedPreference.putSharedPreference(c, "setting_language", it).let { cc ->
                it
            }
        }
    }

    fun getAppVersion(ctx: Context): String {
        return try {
            val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            // A null version name becomes an empty string, while a missing package throws instead.
            pInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: $e")
        }
    }

    fun checkNetwork(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // No active network, or no capabilities for it, counts as offline.
        if (networkCapabilities == null) {
            return false
        }
        // Only Wi-Fi and cellular transports count as connected, so others such as Ethernet return
        // false.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return true
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return true
        }
        return false
    }

    /**
     * Reverses the code mapping for callers that expect "jp" and "cn"; for example, "ja" becomes
     * "jp".
     */
    fun getSystemLanguage(c: Context) =
        when (val language = getLanguage(c)) {
            "ja" -> "jp"
            "zh" -> "cn"
            else -> language
        }
}
