/*
 * Holds shared composable lambdas for the top app bar: an empty content lambda, a 24dp flash icon,
 * and a sample column that stacks bar variants. The variants range from a bar with only a back
 * button to a titled bar with the icon at its end. The sample reads the icon lambda from this same
 * object, so the icon slot and the sample use one instance.
 */
package com.milenex.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.R

internal object ComposableSingletonsHTTopAppBarKt {
  /**
   * Draws nothing and can fill any slot that needs an empty composable.
   */
  @JvmField
  val lambda1091801298: @Composable () -> Unit = {
  }

  /**
   * The fixed 24dp size keeps the icon at a set size whatever the painter's own size is.
   */
  @JvmField
  val lambda1243264847: @Composable () -> Unit = {
      Icon(
          painter = painterResource(R.drawable.seticon_flash_on),
          contentDescription = "",
          modifier = Modifier.size(24.dp)
      )
  }

  @JvmField
  val lambda1557418043: @Composable () -> Unit = {
      Column(
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
      ) {
          // With no title given, this variant shows how the bar looks with only the back button
          // enabled.
          HTTopAppBar(
              showBackButton = true
          )
              HTTopAppBar(
                  titleRes = R.string.scan_text_top_app_bar_device_tag,
                  showBackButton = true
              )
              HTTopAppBar(
                  titleRes = R.string.scan_text_top_app_bar_device_tag,
                  showBackButton = true
              )
              // Only this variant fills the end slot, and it uses the flash icon lambda defined
              // above.
              HTTopAppBar(
                  titleRes = R.string.scan_text_top_app_bar_device_tag,
                  showBackButton = true,
                  endContent = lambda1243264847
              )
      }
  }
}
