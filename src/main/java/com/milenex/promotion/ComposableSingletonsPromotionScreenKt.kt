/*
 * Holds composable lambdas as fields of one object, so one lambda instance is shared wherever the
 * field is used. Two fields show the same centered 14sp network-error text. The third renders
 * PromotionItem with a fixed PromotionEntity and a click handler that does nothing.
 */
package com.milenex.promotion

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R
import com.milenex.network.retrofit.model.promotion.PromotionEntity

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsPromotionScreenKt {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.error_check_network),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }

    @JvmField
    var lambda2: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.error_check_network),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Sample data with useYn set to false; clicks on this item are ignored.
     */
    @JvmField
    var lambda3: @Composable () -> Unit = {
        PromotionItem(
            onPromotionClick = {},
            entity = PromotionEntity(
                promotionName = "프로모션 이름",
                startDt = "2024-01-11",
                endDt = "2024-11-12",
                useYn = false,
                lang = "ko"
            )
        )
    }
}
