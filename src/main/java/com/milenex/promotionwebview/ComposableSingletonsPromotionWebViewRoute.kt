/*
 * Declares three top-level composable lambdas, each drawing a single centred, full-width Text. The
 * first two use the same resources as the participation lambdas, and the third shows a fixed
 * literal. None holds state, so each can be passed wherever a slot expects a @Composable () ->
 * Unit.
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

/**
 * Quantity 1 picks the singular plural form, and the promotion title resource is the only format
 * argument.
 */
internal val promotionWebViewTitleDialog: @Composable () -> Unit = {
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

internal val promotionWebViewAlreadyText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.promotion_text_already),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
}

/**
 * The text is an inline escaped literal rather than a resource, so unlike the other lambdas it
 * does not change with the device language.
 */
internal val promotionWebViewProductSendText: @Composable () -> Unit = {
    Text(
        text = "\uc785\ub825\ud55c \uc815\ubcf4\ub85c \uc0c1\ud488\uc744 \ubcf4\ub0b4\ub4dc\ub9ac\uaca0\uc2b5\ub2c8\ub2e4.",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
}
