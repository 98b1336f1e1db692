/*
 * Keeps one composable lambda in an object field so every caller reuses the same instance. It
 * draws the delete label as text centered across the full available width at 14sp.
 */
package com.milenex.scan

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.milenex.designsystem.R

internal object ComposableSingletonsDeviceTagScreenKt {
  @JvmField
  val deleteText: @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(R.string.device_tag_text_delete),
          modifier = Modifier.fillMaxWidth(),
          textAlign = TextAlign.Center,
          fontSize = 14.sp
      )
  }
}
