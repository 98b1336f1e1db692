/*
 * Holds shared composable lambdas for the date picker: two button labels that read the localized
 * okay and cancel strings, and a sample layout that shows the dialog inside a padded box. Each
 * lambda is a single value on this object, so every access returns the same instance instead of
 * building a new one.
 */
package com.milenex.designsystem.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.R

internal object ComposableSingletonsHTBasicDatePickerKt {
  /**
   * The RowScope receiver lets this label fill a slot typed as RowScope content, as Material3
   * button content is.
   */
  @JvmField
  val lambda1001112360: @Composable RowScope.() -> Unit = {
      Text(stringResource(R.string.common_text_okay))
  }

  @JvmField
  val lambda1817159590: @Composable RowScope.() -> Unit = {
      Text(stringResource(R.string.common_text_cancel))
  }

  @OptIn(ExperimentalMaterial3Api::class)
  @JvmField
  val lambda277324749: @Composable () -> Unit = {
      Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
          // Both callbacks are no-ops, so choosing a date or dismissing triggers no action in this
          // sample.
          HTBasicDatePickerDialog(onComplete = {}, onDismiss = {})
      }
  }
}
