/*
 * Keeps two parameterless composable lambdas: a centered, full-width promotion title and a 48dp
 * top image, each drawn only from resources.
 */
package com.milenex.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milenex.designsystem.R

object ComposableSingletonsHomeScreen {
    /**
     * Quantity 1 selects the singular plural form, and the promotion title string is passed as
     * that form's format argument.
     */
    @JvmField
    internal val promotionTitle: @Composable (() -> Unit) = {
        Text(text = pluralStringResource(R.plurals.dialog_text_has_login_state_item, 1,
                                         stringResource(R.string.promotion_title)),
             modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
    }

    /**
     * A null contentDescription marks the image as decorative, so accessibility services skip it.
     */
    @JvmField
    internal val mainTopImage: @Composable (() -> Unit) = {
        Image(painter = painterResource(id = R.drawable.ic_main_top), contentDescription = null,
              modifier = Modifier.size(48.dp))
    }
}
