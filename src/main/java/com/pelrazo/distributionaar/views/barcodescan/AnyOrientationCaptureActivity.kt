/*
 * Activity whose only work is showing the activity_any_orientation_capture layout when created.
 */
package com.pelrazo.distributionaar.views.barcodescan

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelrazo.distributionaar.R

class AnyOrientationCaptureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Base activity setup must run before the layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_any_orientation_capture)
    }
}
