/*
 * Draws the current-location drawable as a Material 3 icon. It is tinted with the theme colour and
 * labelled with a localised string for accessibility services.
 */
package com.tormebex.obroren.generalshopmap.view.currentlocationicon

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.tormebex.sports.android.R
import theme.CurrentLocationIconColor

@Composable
fun CurrentLocationIcon(modifier: Modifier = Modifier) {
    // The caller's modifier is passed straight through, so the call site decides size and
    // placement.
    Icon(
        painter = painterResource(
            id = R.drawable.ic_current_location
        ),
        contentDescription = stringResource(
            id = R.string.shop_locator_current_location_content_description
        ),
        modifier = modifier,
        tint = CurrentLocationIconColor
    )
}
