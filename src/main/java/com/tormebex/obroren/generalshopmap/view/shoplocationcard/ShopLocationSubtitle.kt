/*
 * Draws a card subtitle in the labelMedium style with the theme's secondary text colour. The
 * caller's modifier goes straight to the Text.
 */
package com.tormebex.obroren.generalshopmap.view.shoplocationcard

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.secondaryTextColor as textCardSubtitles

@Composable
fun ShopLocationSubtitle(modifier: Modifier = Modifier, text: String) {
    // No maxLines is set, so unlike the title, long subtitles wrap instead of being cut.
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.textCardSubtitles,
        style = MaterialTheme.typography.labelMedium,
    )
}
