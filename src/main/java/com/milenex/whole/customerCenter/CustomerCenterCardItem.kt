/*
 * Draws a white card that can be tapped, with a 48dp icon above a 14sp title, both centered in a
 * square as wide as the card gets. The modifier from the caller comes first in the chain, and the
 * shadow and click handling wrap it, so the caller's width decides the square's size.
 */
package com.milenex.whole.customerCenter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.component.noInteractionClickable

@Composable
fun CustomerCenterCardItem(
    modifier: Modifier = Modifier,
    @DrawableRes painterResId: Int,
    @StringRes titleResId: Int,
    onClick: () -> Unit
) {
    // The 8dp rounded shadow follows the caller's modifiers, and taps go through
    // noInteractionClickable to onClick.
    val itemModifier = modifier
        .shadow(4.dp, RoundedCornerShape(8.dp))
        .noInteractionClickable { onClick() }
    Card(
        modifier = itemModifier,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // BoxWithConstraints exposes the incoming maxWidth. Sizing the Column to it in both
        // directions makes the content square, so a card given 160dp of width becomes 160dp by
        // 160dp.
        BoxWithConstraints {
            // Square content area sized to the available width
            val squareModifier = Modifier.size(this@BoxWithConstraints.maxWidth)
            Column(
                modifier = squareModifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon stays 48dp whatever the tile size. Together with the 8dp spacer and the
                // text, it forms a group that is centered vertically.
                Image(
                    painter = painterResource(id = painterResId),
                    contentDescription = "",
                    modifier = Modifier.size(48.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = titleResId),
                    fontSize = 14.sp
                )
            }
        }
    }
}
