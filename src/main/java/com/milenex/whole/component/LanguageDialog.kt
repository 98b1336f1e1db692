/*
 * Shows a dialog that lists language names from a string array and switches the app language when
 * one is tapped. Each title is mapped to a language code by finding a native language name inside
 * it. The row whose code equals the stored current language is drawn in grey. A tap saves the code
 * to shared preferences, sets it as the default locale and the context's resource locale, then
 * calls onComplete.
 */
package com.milenex.whole.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milenex.data.SystemCommonData
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicDialog
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagMainBlue
import com.milenex.sharedpreference.HTSharedPreference
import java.util.Locale

@Composable
fun HTLanguageDialog(
    onDismiss: () -> Unit,
    onComplete: () -> Unit
) {
    val context = LocalContext.current
    // The rows and their order come from this resource array, so adding a language needs both a
    // new array entry and a matching branch below.
    val arrLanguage = stringArrayResource(R.array.array_language)
    // Holds the current language code, which each row's code is compared with to mark the active
    // entry.
    val commonData = SystemCommonData.getLanguage(context)

    HTBasicDialog(
        true,
        onDismiss = onDismiss
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.whole_title_language),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
            )
            Spacer(Modifier.height(8.dp))
            HorizontalDivider(color = Color.LightGray)
            arrLanguage.forEach { strTitle ->
                var strCode = ""
                // Matching uses contains, not equality, so a title may carry extra text around the
                // native name. The first matching branch wins, so a title containing "English"
                // yields "en".
                when {
                    strTitle.contains("한국어") -> {
                        strCode = "ko"
                    }
                    strTitle.contains("English") -> {
                        strCode = "en"
                    }
                    strTitle.contains("中文") -> {
                        strCode = "zh"
                    }
                    strTitle.contains("日本語") -> {
                        strCode = "ja"
                    }
                    strTitle.contains("Tiếng Việt") -> {
                        strCode = "vi"
                    }
                    strTitle.contains("Русский") -> {
                        strCode = "ru"
                    }
                    strTitle.contains("ภาษาไทย") -> {
                        strCode = "th"
                    }
                }
                // If the stored code is "ja", the Japanese row is light grey and the other rows
                // are main blue.
                val fontColor = if(strCode == commonData) Color.LightGray else hiddenTagMainBlue

                Text(
                    text = strTitle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .noInteractionClickable {
                            // Persists the choice under setting_language before the in-memory
                            // locale is changed.
                            HTSharedPreference.putSharedPreference(context, "setting_language", strCode)
                            val locale = Locale(strCode)
                            // Changes the process-wide default locale, which affects later
                            // Locale.getDefault lookups such as formatting.
                            Locale.setDefault(locale)
                            val config = context.resources.configuration
                            config.setLocale(locale)
                            context.createConfigurationContext(config)
                            val resources = context.resources
                            val dm = resources.displayMetrics
                            // Updates this context's existing resources in place, so resources
                            // read from it afterwards use the new locale.
                            resources.updateConfiguration(config, dm)
                            // Runs only after the preference and locale are applied, so the
                            // caller's handler sees the new configuration.
                            onComplete()
                        },
                    color = fontColor,
                )
                HorizontalDivider(color = Color.LightGray)
            }
        }
    }
}
