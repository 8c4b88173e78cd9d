package com.tormebex.obroren.generalshopmap.view.shoplocationcard

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ShopLocationTitle(
    modifier: Modifier = Modifier,
    text: String
) {
    val textStyle = MaterialTheme.typography.j
    val textColor = MaterialTheme.colorScheme.q()

    // Clipped to one line ending in an ellipsis, so a long title never wraps onto a second line.
    Text(
        modifier = modifier,
        color = textColor,
        text = text,
        style = textStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
