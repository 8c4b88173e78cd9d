/*
 * Draws a full-width tappable row with a leading marker and an underlined "use current location"
 * label taken from string resources, in the theme's text color. The marker is either the
 * current-location icon or a fixed blank spacer, chosen by showLocationIcon. Tapping anywhere on
 * the row calls onClick.
 */
package com.tormebex.obroren.generalshopmap.view.currentlocationlink

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.tormebex.obroren.generalshopmap.view.currentlocationicon.CurrentLocationIcon
import com.tormebex.sports.android.R
import theme.textColor

/**
 * Both values are plain floats and become dp only where they are used; rowPadding is the gap
 * spacedBy puts between the marker and the label, not padding around the row.
 */
private const val rowPadding = 10f
private const val spacerWidth = 14f

@Composable
internal fun CurrentLocationLink(
    modifier: Modifier = Modifier,
    showLocationIcon: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(rowPadding.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Placeholder or icon
        if (showLocationIcon) {
            CurrentLocationIcon()
        } else {
            // With no icon, the label still starts after a 14 dp blank plus the 10 dp gap, so it
            // stays indented instead of sitting at the row's edge.
            Spacer(modifier = Modifier.width(spacerWidth.dp))
        }

        Text(
            text = stringResource(R.string.shop_locator_use_current_location),
            modifier = Modifier,
            color = MaterialTheme.colorScheme.textColor,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.bodyLarge
        )
    }

}
