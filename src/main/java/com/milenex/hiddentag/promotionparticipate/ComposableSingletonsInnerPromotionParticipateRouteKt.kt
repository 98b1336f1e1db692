/*
 * Two shared composable lambdas, each showing one fixed message as a full-width, centered Text.
 * The first says the promotion has ended and the second says participation is complete. Being
 * top-level vals, each lambda is created once and the same instance is passed wherever it is used.
 */
package com.milenex.hiddentag.promotionparticipate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** Singleton lambdas for internal com.milenex.hiddentag.promotionparticipate.InnerPromotionParticipateRoute */
internal val endedPromotionText: @Composable (() -> Unit) =
    {
        Text(
            text = "종료된 프로모션입니다.",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }

internal val participatedPromotionText: @Composable (() -> Unit) =
    {
        Text(
            text = "참여 완료된 프로모션입니다.",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
