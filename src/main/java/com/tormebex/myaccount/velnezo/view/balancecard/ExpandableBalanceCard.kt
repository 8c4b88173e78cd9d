package com.tormebex.myaccount.velnezo.view.balancecard

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tormebex.myaccount.view.divider.ItemDivider
import com.tormebex.myaccount.view.text.headerSubtitle as HeaderSubtitle
import com.tormebex.myaccount.view.text.headerTitle as HeaderTitle
import com.tormebex.sports.android.R
import theme.cardBorderColor
import theme.iconColor

private val Elevation = 4.dp

/**
 * The gap between the two rows reuses the 4 dp elevation value.
 */
private val Spacing = Elevation

private val BorderWidth = 0.5.dp

private val ContentPadding = 20.dp

/**
 * Compound composable that composes the primary balance card
 * content and optionally adds a box with the same appearance
 * expanding from it that holds a list containing a set of
 * additional balance cards. If configured, the default click
 * action on the primary card will be to expand or collapse
 * this additional card, with an icon informing of how the
 * click action will behave.
 *
 * @param state The state of this balance card.
 * @param modifier Standard [Modifier] for this balance card.
 *
 * @see ExpandableBalanceCardState
 */
@Composable
fun ExpandableBalanceCard(
    state: ExpandableBalanceCardState,
    modifier: Modifier = Modifier
) {
    // Plain remember, not rememberSaveable: the card starts collapsed and goes back to collapsed
    // whenever it leaves composition or the activity is recreated.
    val cardExpanded = remember { mutableStateOf(false) }
    // Only expandable cards get a click handler, so on the rest cardExpanded stays false and the
    // list below is never shown.
    val cardModifier = if (state.hasBalanceCards) Modifier.clickable {
        cardExpanded.value = !cardExpanded.value
    } else Modifier

    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        shadowElevation = Elevation
    ) {
        // animateContentSize resizes this card over 300 ms when the list below is added or
        // removed, so expanding and collapsing animate instead of jumping.
        Card(
            modifier = cardModifier.animateContentSize(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = FastOutSlowInEasing
                )
            ),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            border = BorderStroke(color = MaterialTheme.colorScheme.cardBorderColor, width = BorderWidth)
        ) {
            // Shown in both states; only the icon reflects cardExpanded.
            ExpandableBalancePrimaryContent(
                state = state,
                cardExpanded = cardExpanded.value
            )
            // The list exists in composition only while expanded; collapsing drops it along with
            // any state held inside it.
            if (cardExpanded.value) {
                ItemDivider()
                BalanceCardList(
                    modifier = Modifier.fillMaxWidth().background(
                        color = MaterialTheme.colorScheme.surfaceVariant
                    ),
                    state = state.balanceCards
                )
            }
        }
    }
}

/**
 * Composes the primary content for an expandable balance card:
 * 1) title and balance labels.
 * 2) balance title label and optional expand balance icon.
 */
@Composable
private fun ExpandableBalancePrimaryContent(
    state: ExpandableBalanceCardState,
    cardExpanded: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(ContentPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HeaderTitle(text = state.title)
            HeaderTitle(text = state.balanceWithCurrency)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HeaderSubtitle(
                text = state.subtitle,
                style = MaterialTheme.typography.bodySmall
            )
            // Same condition as the click handler, so the icon appears only on cards that can
            // actually expand.
            if (state.hasBalanceCards) {
                ExpandBalanceIcon(cardExpanded = cardExpanded)
            }
        }
    }
}

/**
 * Composes the balance card expand icon: the rotation of the
 * displayed asset and the content description depend on the
 * state of the card.
 */
@Composable
private fun ExpandBalanceIcon(
    cardExpanded: Boolean
) {
    // Rotates the down chevron by 180 degrees when expanded so it points up, animating the turn
    // instead of snapping.
    val cardExpandedIcon by animateFloatAsState(
        targetValue = if (cardExpanded) 180f else 0f,
        label = "rotationState")
    // The description follows where the arrow points after rotation: up while expanded, down while
    // collapsed.
    val cardExpandedIconDescription = stringResource(
        id = if (cardExpanded) R.string.my_account_arrow_up_content_description
             else R.string.my_account_arrow_down_content_description
    )
    Icon(
        painter = painterResource(id = R.drawable.ic_chevron_down),
        contentDescription = cardExpandedIconDescription,
        modifier = Modifier.rotate(cardExpandedIcon),
        tint = MaterialTheme.colorScheme.iconColor()
    )
}
