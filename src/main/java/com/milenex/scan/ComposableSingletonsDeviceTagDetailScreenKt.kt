/*
 * Keeps two composable lambdas in object fields, so each is created once and reused. The first
 * draws a white 12sp report-fake label padded 10dp horizontally and 5dp vertically. It has a
 * ColumnScope receiver, so it can only run inside a column's content. The second previews
 * DeviceTagDetailScreen in its Loading state, with zero padding and no-op back and fake-report
 * callbacks.
 */
package com.milenex.scan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.milenex.designsystem.R

internal object ComposableSingletonsDeviceTagDetailScreenKt {
  @JvmField
  val reportFakeText: @Composable ColumnScope.() -> Unit = @Composable {
      Text(
          text = stringResource(R.string.device_tag_detail_text_report_fake),
          modifier = Modifier
              .padding(horizontal = 10.dp, vertical = 5.dp),
          fontSize = 12.sp,
          color = Color.White
      )
  }

  @JvmField
  val loadingPreview: @Composable () -> Unit = @Composable {
      DeviceTagDetailScreen(
          uiState = DeviceTagDetailUiState.Loading,
          padding = PaddingValues(0.dp),
          onBackPressed = {},
          moveToFakeReport = {}
      )
  }
}
