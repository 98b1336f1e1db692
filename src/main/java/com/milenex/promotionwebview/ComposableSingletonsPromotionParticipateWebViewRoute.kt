/*
 * Supplies two composable lambdas, each drawing one centred, full-width line of text from
 * design-system string resources resolved at composition time.
 */
package com.milenex.promotionwebview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.milenex.designsystem.R

@Suppress("FunctionName")
internal object ComposableSingletonsPromotionParticipateWebViewRouteKt {
    /**
     * Quantity 1 selects the singular plural form, and the promotion title string is passed as the
     * format argument.
     */
    internal val participateTitleDialog: @Composable () -> Unit = {
        Text(
            text = pluralStringResource(
                R.plurals.dialog_text_has_login_state_item,
                1,
                stringResource(R.string.promotion_title),
            ),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Uses the same full-width centred layout as the title, but reads a plain string resource
     * instead of a plural.
     */
    internal val participateAlreadyText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.promotion_text_already),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    }
}
