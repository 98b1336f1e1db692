/*
 * Shows every CustomerTermsType entry as a grid of tappable cards, two per row, inside a scrolling
 * white panel. TermsContent splits the entries into rows and gives each card a click handler that
 * logs the entry and passes it to the caller's onClick. TermsCardItem draws one shadowed square
 * card whose centered label is looked up from a string resource id.
 */
package com.milenex.whole.customerCenter

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milenex.data.CustomerTermsType
import com.milenex.designsystem.component.noInteractionClickable

@Composable
internal fun TermsContent(
    modifier: Modifier = Modifier,
    onClick: (title: CustomerTermsType) -> Unit,
) {
    // Scrolling is set before the background, so the white rounded panel is drawn on the scrolled
    // content and moves with it, while the outer 16dp padding stays fixed.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
            .background(Color.White, shape = RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Two term cards per row
            CustomerTermsType.entries
                .chunked(2)
                .forEach { rowItems ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Every card gets weight 1f and is followed by an 8dp spacer, including
                        // the last card. In a two-card row, each card is therefore (rowWidth −
                        // 16dp) / 2 wide. If chunked(2) leaves a single card in the final row, as
                        // with five entries giving rows of 2, 2 and 1, that card is rowWidth − 8dp
                        // wide.
                        rowItems.forEachIndexed { index, item ->
                            TermsCardItem(
                                modifier = Modifier.weight(1f),
                                title = item.title,
                                onClick = remember(item, onClick) {
                                    {
                                        // The wrapper is remembered per item and onClick, so
                                        // recomposition hands the card the same lambda unless one
                                        // of those changes. It logs the title resource id and
                                        // urlPath before forwarding the entry.
                                        Log.d("TermsContent", "TermsContent: ${item.title} / ${item.urlPath}")
                                        onClick(item)
                                    }
                                }
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                    // An 8dp gap follows every row, the last one included.
                    Spacer(modifier = Modifier.height(8.dp))
                }
        }
    }
}

/**
 * title is a string resource id, resolved with stringResource when the card is drawn.
 */
@Composable
internal fun TermsCardItem(
    modifier: Modifier = Modifier,
    title: Int,
    onClick: () -> Unit,
) {
    Card(
        modifier = modifier
            .shadow(4.dp, RoundedCornerShape(8.dp))
            .noInteractionClickable {
                onClick()
            },
        colors = CardDefaults.cardColors(Color.White)
    ) {
        BoxWithConstraints {
            // Using maxWidth for both width and height makes the card square, so a card given
            // 160dp of width is also 160dp tall.
            Box(
                modifier = Modifier.size(this.maxWidth),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(title),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
