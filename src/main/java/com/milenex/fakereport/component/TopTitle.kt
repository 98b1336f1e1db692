/*
 * Draws a header row with a 24.dp icon, an 8.dp gap and a bold 18.sp title, both taken from
 * design-system resources. The row is vertically centered and its content starts at the leading
 * edge.
 */
package com.milenex.fakereport.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R

@Composable
fun TopTitle(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so anything it adds is applied outside the
    // fillMaxWidth and the 16.dp padding that this row appends.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            bitmap = ImageBitmap.imageResource(id = R.drawable.community_fake_report),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
        // A fixed spacer keeps the title 8.dp from the icon whatever the text length.
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.whole_text_bottom_menu_insight_fake),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
