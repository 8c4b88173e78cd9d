/*
 * Draws a shop location card as a row of two columns: a narrow icon column, and a text column
 * showing distance, name, address and, when the card is expanded, opening times. ShopLocationState
 * drives the whole card. Its expanded flag toggles the chevron and the opening-times list,
 * iconDrawableId picks the pin, and shop supplies every text.
 */
package com.tormebex.obroren.generalshopmap.view.shoplocationcard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.tormebex.obroren.generalshopmap.view.descriptivetext.DescriptiveText
import com.tormebex.sports.android.R

private val sectionSpacing = 12.dp
private val tinySpacing = 2.dp
private val mediumSpacing = 6.dp
private val itemSpacing = 10.dp
private val listItemIndent = tinySpacing

@Composable
private fun ArrowIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_chevron_up),
        contentDescription = stringResource(R.string.shop_locator_shrink_down_location_item_content_description),
        tint = Color.White,
    )
}

/**
 * The pin drawable comes from the state, so it can differ per location, while its content
 * description stays fixed.
 */
@Composable
private fun LocationIcon(state: ShopLocationState) {
    Icon(
        painter = painterResource(id = state.iconDrawableId),
        contentDescription = stringResource(R.string.shop_locator_location_pin_content_description),
        tint = Color.White,
    )
}

/**
 * Draws an underlined heading, then one line per entry in list order; an empty list would still
 * show the heading, so the card checks for entries first.
 */
@Composable
internal fun OpeningTime(state: List<String>) {
    Column {
        DescriptiveText(
            text = stringResource(R.string.shop_locator_opening_times),
            style = MaterialTheme.typography.bodySmall,
            textDecoration = TextDecoration.Underline,
        )
        state.forEach {
            // Keying each row by its own text lets Compose keep a row's composition tied to that
            // text when the list changes.
            key(it) {
                DescriptiveText(
                    modifier = Modifier.padding(top = listItemIndent),
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@Composable
internal fun ShopLocationCardContent(modifier: Modifier = Modifier, state: ShopLocationState) {
    Row(modifier = modifier) {
        // wrapContentWidth keeps the icon column only as wide as its icons, leaving the rest of
        // the row to the text column.
        Column(
            modifier = Modifier.wrapContentWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The collapse arrow is only shown while the card is expanded.
            if (state.expanded) {
                ArrowIcon()
                Spacer(modifier = Modifier.height(sectionSpacing))
            }
            LocationIcon(state)
        }

        Spacer(modifier = Modifier.width(sectionSpacing))

        // The text column fills the width left after the icon column and spacer, so the distance
        // aligned to End reaches the card's right edge.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            val shop = state.shop
            ShopLocationSubtitle(
                modifier = Modifier.align(Alignment.End),
                text = stringResource(R.string.shop_locator_shop_distance, shop.distance)
            )
            Spacer(modifier = Modifier.height(tinySpacing))
            ShopLocationTitle(text = shop.name)
            Spacer(modifier = Modifier.height(mediumSpacing))
            ShopLocationSubtitle(text = shop.fullAddress)
            // This gap is drawn even when opening times are hidden, so a collapsed card still ends
            // with this trailing space.
            Spacer(modifier = Modifier.height(itemSpacing))

            // Opening times need both an expanded card and at least one entry, which avoids
            // showing a lone heading.
            if (state.expanded && shop.openingTimes.isNotEmpty()) {
                OpeningTime(shop.openingTimes)
            }
        }
    }
}
