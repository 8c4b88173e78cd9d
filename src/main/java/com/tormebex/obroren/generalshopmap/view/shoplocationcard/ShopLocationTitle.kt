/*
 * Draws a shop title row that starts with a bullet: a 16 dp filled circle in the app's secondary
 * colour with a white dot at its centre, then an 8 dp gap and the title. The bullet and the text
 * are both centred vertically in the row, and the title is cut to one line with an ellipsis.
 */
package com.tormebex.obroren.generalshopmap.view.shoplocationcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Composable to display a title with a bullet point icon
 *
 * @param text is the shop title
 * @param modifier [Modifier]
 */
@Composable
fun ShopLocationTitle(modifier: Modifier = Modifier, text: String) {
    Row(modifier = modifier) {
        // contentAlignment Center places the inner dot in the middle of this circle.
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(color = Color(AppColors.secondary.toULong()), shape = CircleShape)
                .align(Alignment.CenterVertically),
            contentAlignment = Alignment.Center,
        ) {
            // A 4 dp dot in a 16 dp circle leaves a coloured ring (16 − 4) / 2 = 6 dp wide on each
            // side.
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .background(color = Color.White, shape = CircleShape),
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The text is measured after the bullet and the spacer, so it gets the remaining row width
        // and is truncated with an ellipsis past that width.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = text,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
