/*
 * Keeps two ready-made composable lambdas as fields of one object, so screen code can reuse the
 * same instances instead of building new lambdas on each recomposition.
 */
package com.milenex.hiddentagcop.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R

internal object ComposableSingletonsMainScreenKt {
  /**
   * Dialog body text; fillMaxWidth makes the centered alignment span the whole dialog width rather
   * than only the text's own width.
   */
  internal val `lambda$-366624321`: @Composable () -> Unit = {
    Text(stringResource(R.string.common_text_dialog_naver_login),
        modifier = Modifier.fillMaxWidth(), fontSize = 14.sp, textAlign =
        TextAlign.Center)
  }

  /**
   * Scan-tab icon at a fixed 64dp, with the scan tab description string as its accessibility
   * content description.
   */
  internal val `lambda$1409303895`: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_bottom_tab_scan), stringResource(R.string.bottom_tab_desc_scan),
        modifier = Modifier.size(64.dp))
  }
}
