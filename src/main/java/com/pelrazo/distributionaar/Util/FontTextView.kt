/*
 * A TextView that replaces its typeface with a font loaded from the app's assets when it is
 * inflated from XML.
 */
package com.pelrazo.distributionaar.Util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class FontTextView : TextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Skipped in the layout editor, so the preview shows the default typeface.
        if (!isInEditMode) {
            setType(context)
        }
    }

    private fun setType(context: Context) {
        //내 어플 assets 폴더 안에 파일명까지 동일하게
        val typeface: Typeface = Typeface.createFromAsset(context.assets, "NotoSansKR-Regular-Hestia.otf")
        setTypeface(typeface)
    }
}
