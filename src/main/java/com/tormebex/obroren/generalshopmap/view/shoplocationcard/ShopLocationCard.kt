/*
 * Shows one shop location as a clickable card that reports taps to the caller through onEvent and,
 * while the state is expanded, adds a button for navigating to the shop. A tap on the surface
 * sends OnItemClicked, and the button sends OnNavigateToShopClicked; both carry the state as
 * passed in. The inner card animates every size change over 300 ms and calls
 * onExpandingAnimationFinished when that animation ends, so the caller can act once an expansion
 * or collapse settles. The caller owns the state, and the card only reads it.
 */
package com.tormebex.obroren.generalshopmap.view.shoplocationcard

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import theme.cardBorderColor as cardBorder
import com.tormebex.sports.android.R
import com.tormebex.uikit.material.primarybutton.PrimaryButton
import com.tormebex.uikit.material.primarybutton.PrimaryButtonState

private val BorderWidth = 0.5f.dp
private val ShadowElevation = 4.dp
/**
 * Also used for the button's sides and bottom, so the button lines up with the content above it.
 */
private val ContentPadding = 8.dp

@Composable
fun ShopLocationCard(
    modifier: Modifier = Modifier,
    state: ShopLocationState,
    onEvent: (ShopLocationCardEvent) -> Unit = {},
    onExpandingAnimationFinished: () -> Unit = {},
) {
    // The click handler is on the outer surface, so it covers the whole card area, including
    // padding.
    Surface(
        modifier = modifier
            .clickable { onEvent(ShopLocationCardEvent.OnItemClicked(state)) },
        shape = MaterialTheme.shapes.medium,
        shadowElevation = ShadowElevation,
    ) {
        // Typed on IntSize because animateContentSize animates the measured width and height of
        // the card.
        val animateSpec = tween<IntSize>(durationMillis = 300, easing = FastOutSlowInEasing)

        Card(
            modifier = Modifier
                .animateContentSize(
                    animationSpec = animateSpec,
                    finishedListener = { _, _ -> onExpandingAnimationFinished() },
                ),
            border = BorderStroke(BorderWidth, MaterialTheme.colorScheme.cardBorder),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        ) {
            ShopLocationCardContent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(ContentPadding),
                state = state,
            )
            // Adding or removing the button is what changes the card's height and starts the size
            // animation.
            if (state.expanded) {
                NavigateToShopButton(onEvent = onEvent, state = state)
            }
        }
    }
}

@Composable
private fun NavigateToShopButton(
    onEvent: (ShopLocationCardEvent) -> Unit,
    state: ShopLocationState,
) {
    // The top padding is 0 because the content above already ends with 8 dp of bottom padding, so
    // the gap stays at 8 dp rather than 16 dp.
    PrimaryButton(
        state = PrimaryButtonState(
            content = stringResource(R.string.shop_locator_lets_go),
        ),
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = ContentPadding,
                top = 0.dp,
                end = ContentPadding,
                bottom = ContentPadding,
            ),
        onClick = {
            onEvent(ShopLocationCardEvent.OnNavigateToShopClicked(state))
        },
    )
}
