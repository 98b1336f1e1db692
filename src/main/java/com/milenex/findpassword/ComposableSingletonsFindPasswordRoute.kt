/*
 * Holds two reusable composable lambdas for the find-password screen, so the same lambda instance
 * is handed to the screen on each recomposition. One draws a centered completion message and the
 * other a white button label.
 */
package com.milenex.findpassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.milenex.designsystem.R

/**
 * Single instances of the composable lambdas used by the find-password screen.
 */
internal object ComposableSingletonsFindPasswordRouteKt {

  /**
   * Full-width, centered 14sp text; the string is read through stringResource, so it follows the
   * current locale.
   */
  val lambda1474439548: @Composable () -> Unit = {
      Text(
          stringResource(R.string.community_write_complete)
          ,
          modifier = Modifier.fillMaxWidth(),
          fontSize = 14.sp,
          textAlign = TextAlign.Center
      )
  }

  /**
   * The RowScope receiver lets this lambda fill a row-shaped content slot such as a button's. The
   * label stays white whatever the theme.
   */
  val lambda1704402307: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.find_password_btn)
        ,
        color = Color.White
    )
  }
}
