/*
 * Builds a context whose resources resolve strings and layouts for a requested language code,
 * typically wrapped around an Activity's or Application's base context. The result is always a
 * LocaleContextWrapper, whether or not the locale changed.
 */
package com.pelrazo.distributionaar.Util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

    class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
        companion object {
            fun wrap(context: Context, language: String): ContextWrapper {
                var context = context
                val res = context.resources
                val configuration = res.configuration

                val newLocal = configuration.locales[0]
                // An empty code, or one equal to the first configured locale's language, keeps the
                // original context.
                if (language != "") {
                    if (newLocal.language != language) {
                        val newLocale = Locale(language)
                        // This also changes the process-wide default Locale, not just these
                        // resources.
                        Locale.setDefault(newLocale)
                        configuration.setLocale(newLocale)
                        context = context.createConfigurationContext(configuration)
                    }
                }
                return LocaleContextWrapper(context)
            }
        }

    }
