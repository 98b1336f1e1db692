/*
 * Provides item-type code strings and two UI helpers. setSystemLanguge takes the saved language
 * preference, or else the device locale, and maps it to an app language code such as ko, jp, en,
 * cn or vi. It writes that code back to the preference and applies it to the context's resources.
 * changeArrayTextStyle recolors and restyles chosen substrings of a TextView. The helpers share no
 * state, and the language helper reads and writes only through SmartHologramSharedPrefrerence.
 */
package com.pelrazo.distributionaar.Util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Locale

class CommonDistribution {


    val TYPE_HT_QR = "HTQR"
    val TYPE_BARCODE = "BARCODE"
    /**
     * The lambda's value is the resolved code, its last expression; the code is saved before it is
     * applied, so later calls take the saved branch.
     */
    val setSystemLanguge  = { lang: String, context: Context ->
        val ko = "ko"
        val jp = "jp"
        val en = "en"
        val cn = "cn"
        val vi = "vi"

        var deviceLgettings = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(
            context,
            SmartHologramSharedPrefrerence.SETTING_LANGUAGE
        )

        if(deviceLgettings.length == 0){
            // Runs only when nothing is saved yet: the device language is mapped to the app's
            // codes, "ja" becoming "jp" and "zh" becoming "cn", and unknown languages falling back
            // to "en".
            val locale = context.resources.configuration.locale
            var deviceLocale: String = locale.language;
            deviceLgettings = if (deviceLocale.contains("_")) {

                val localeParts = deviceLocale.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val lowerLocale = deviceLocale.lowercase(Locale.ROOT)
                when {
                    lowerLocale.contains("ja") -> jp
                    lowerLocale.contains("jp") -> jp
                    lowerLocale.contains("en") -> en
                    lowerLocale.contains("ko") -> ko
                    lowerLocale.contains("zh") -> cn
                    else -> en;
                }
            } else {
                when (deviceLocale) {
                    "en" -> en;
                    "ja" -> jp;
                    "ko" -> ko;
                    "vi" -> vi;
                    "zh" -> cn;
                    else -> en;
                }
            };
        }


        if (deviceLgettings.contains("ja") || deviceLgettings.contains("jp")) deviceLgettings = jp;
        else if (deviceLgettings.contains("zh")) deviceLgettings = cn;
        else if (deviceLgettings.contains("vi")) deviceLgettings = vi;
        else {
            // Values already containing ko, en or cn are kept unchanged, so a saved "en_US" stays
            // "en_US", while anything else, such as "fr", becomes "en".
            when {
                deviceLgettings.contains("ko") -> {}
                deviceLgettings.contains("jp") -> {}
                deviceLgettings.contains("en") -> {}
                deviceLgettings.contains("zh") -> {}
                deviceLgettings.contains("cn") -> {}
                deviceLgettings.contains("vi") -> {}
                else -> deviceLgettings = en;
            }
        }

        SmartHologramSharedPrefrerence.putSharePrefrerenceStringData(
            context,
            SmartHologramSharedPrefrerence.SETTING_LANGUAGE,
            deviceLgettings
        )

        val locale = Locale(deviceLgettings)
        val config = context.resources.configuration
        config.locale = locale
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        context.resources.updateConfiguration(config,null)
        Log.d("Dis확인",deviceLgettings)
        deviceLgettings.toString();
    }


    val TYPE_INPUT = "INPUT"
    val TYPE_OUTPUT = "OUTPUT"
    val TYPE_REJECT = "REJECT"
    //textview의 텍스트 내용 중 특정 부분만 다른 색상으로 표시하는 함수
    fun changeArrayTextStyle(textView: TextView?, context: Context?, changeTexts:ArrayList<String>,colors:ArrayList<Int>, styles:ArrayList<Int>){
        if(textView != null){
            if(context != null){
                var entireText = textView.text.toString();
                var setText = SpannableString(entireText)

                // Colors and styles are indexed in parallel with changeTexts, so a non-empty list
                // shorter than changeTexts throws; an empty changeTexts makes this range empty and
                // leaves the text untouched.
                for (i in 0..changeTexts.size-1){
                    var findText= changeTexts[i]
                    // Only the first occurrence is styled; a missing substring gives -1 and is
                    // skipped by the checks below.
                    var startIndex = entireText.indexOf(findText, 0)
                    var endIndex = startIndex + findText.length

                    if(colors.isNotEmpty() && startIndex >= 0){
                        // colors holds color resource ids resolved through the context, while
                        // styles holds Typeface style constants for StyleSpan.
                        val color = ContextCompat.getColor(context, colors[i])
                        setText.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    if(styles.isNotEmpty() && startIndex >= 0){
                        val style = styles[i]
                        setText.setSpan(StyleSpan(style),startIndex,endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // The spanned text is set once, after the last substring is processed.
                    if(i == changeTexts.lastIndex){
                        textView.setText(setText);
                    }
                }
            }
        }
    }

}
