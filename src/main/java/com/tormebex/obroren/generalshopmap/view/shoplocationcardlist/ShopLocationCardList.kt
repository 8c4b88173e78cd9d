/*
 * Lays out a bottom sheet of shop cards whose height follows a vertical swipe.
 * ShopLocationCardList turns two dimen heights and the parent height into negative pixel anchors
 * for the swipeable state, then reads the current offset back as the Column's height. Only the
 * header takes the drag. Below it, ObroRenInternalCardList renders one card per ShopLocationState
 * and, whenever a card reports that its expand animation has finished, scrolls to the first
 * expanded card.
 */
package com.tormebex.obroren.generalshopmap.view.shoplocationcardlist

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.swipeable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.tormebex.obroren.generalshopmap.view.descriptivetext.DescriptiveText
import com.tormebex.obroren.generalshopmap.view.gesturesuggestionicon.GestureSuggestionIcon
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationCard
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationCardEvent
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationState
import com.tormebex.sports.android.R

import kotlin.math.absoluteValue

private val defaultSpacing = 8.dp
private val smallSpacing = 4.dp
private val horizontalPadding = defaultSpacing

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShopLocationCardList(
    modifier: Modifier = Modifier,
    parentViewHeight: Dp,
    state: ShopLocationCardListState,
    onEvent: (ShopLocationCardEvent) -> Unit,
) {
    // Anchors and swipe offsets are in pixels, so each dimen is converted; for example, a 100dp
    // dimen at density 2.0 gives 200f.
    val partialExpandedCardListHeight = with(LocalDensity.current) {
        dimensionResource(
            id = R.dimen.shop_list_partially_expanded_height).toPx()
    }
    val minimisedCardListHeight = with(LocalDensity.current) {
        dimensionResource(
            id = R.dimen.shop_list_minimised_height).toPx()
    }
    // The top anchor equals the caller's parentViewHeight, so full expansion fills the parent.
    val fullExpandedCardListHeight = with(LocalDensity.current) { parentViewHeight.toPx() }

    // Reading offset.value here recomposes this function on each drag frame, so the height tracks
    // the finger.
    val swipingValue = state.swipeableState.offset.value
    // Converts the swipe offset from pixels to dp
    val swipedDensityHeight = swipingValue / (LocalContext.current.resources.displayMetrics.densityDpi.toFloat() / 160)

    // The anchors are negative, so the offset is negative and absoluteValue turns it into a
    // height. For example, densityDpi 480 gives a divisor of 3, so an offset of -600px becomes
    // -200 and then 200.dp.
    val cardListBackgroundHeight = swipedDensityHeight.absoluteValue.dp

    val backgroundColour = MaterialTheme.colorScheme.surface
    Column(
        modifier = modifier
            .height(height = cardListBackgroundHeight)
            .background(backgroundColour),
        verticalArrangement = Arrangement.Top
    ) {
        // If two heights were equal, the later entry would replace the earlier one in this map,
        // leaving fewer anchors.
        val anchors = mapOf(
            -minimisedCardListHeight to ShopLocationCardListSwipeableState.HEADER_ONLY,
            -partialExpandedCardListHeight to ShopLocationCardListSwipeableState.PARTIALLY_EXPANDED,
            -fullExpandedCardListHeight to ShopLocationCardListSwipeableState.FULLY_EXPANDED
        )
        // The modifier goes on the header only, so scrolling the cards below never moves the
        // sheet.
        val draggableModifier = Modifier
            .swipeable(
                state = state.swipeableState,
                anchors = anchors,
                orientation = Orientation.Vertical
            )
            .testTag("locationList:header")

        ShopLocationCardListHeader(
            modifier = draggableModifier, list = state.listState
        )
        ObroRenInternalCardList(
            list = state.listState,
            onEvent = onEvent
        )
    }
}

@Composable
fun ShopLocationCardListHeader(
    modifier: Modifier = Modifier,
    list: List<ShopLocationState>
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(Modifier.height(defaultSpacing))
        GestureSuggestionIcon(Modifier.align(Alignment.CenterHorizontally))
        // The number and the plural string are joined, with the plural form chosen by list.size; 3
        // shops give "3 " followed by the quantity-3 string.
        DescriptiveText(
            modifier = Modifier.padding(
                start = horizontalPadding,
                end = horizontalPadding,
                top = smallSpacing,
                bottom = horizontalPadding
            ),
            text = "${list.size} ${
                LocalContext.current.resources.getQuantityString(
                    R.plurals.shop_locator_found_shop_list_header,
                    list.size
                )
            }",
        )
    }
}

@Composable
private fun ObroRenInternalCardList(
    list: List<ShopLocationState>,
    onEvent: (ShopLocationCardEvent) -> Unit,
) {
    val lazyListState: LazyListState = rememberLazyListState()

    // Only changes to its value matter: each increment restarts the LaunchedEffect below.
    val expandingAnimationCounter: MutableState<Int> = remember { mutableStateOf(0) }
    // It starts at 0, so if the first check finds index 0 expanded, no scroll happens.
    val lastExpandedItemIndex: MutableState<Int> = remember { mutableStateOf(0) }
    // Scrolls to the first expanded card once its expanding animation has ended
    LaunchedEffect(expandingAnimationCounter.value) {
        // Only the first expanded card counts, and -1 (none expanded) never scrolls.
        val index = list.indexOfFirst { it.expanded }
        // Skipping an unchanged index stops a re-scroll when another card's animation ends while
        // the same card stays first expanded.
        if (index > -1 && index != lastExpandedItemIndex.value) {
            lastExpandedItemIndex.value = index
            lazyListState.animateScrollToItem(index)
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(1f),
        state = lazyListState,
        verticalArrangement = Arrangement.spacedBy(horizontalPadding)
    ) {
        // Cards are addressed by position, so list[it] ties each card to its state, and all cards
        // share the counter callback.
        items(list.size, itemContent = {
            val itemModifier = Modifier
                .padding(start = horizontalPadding, end = horizontalPadding)

            ShopLocationCard(
                modifier = itemModifier,
                state = list[it],
                onEvent = onEvent,
                onExpandingAnimationFinished = { expandingAnimationCounter.value = expandingAnimationCounter.value + 1 }
            )
        })
        // This adds 65dp of empty scroll room after the last card.
        item { Spacer(Modifier.size(65.dp)) }
    }
}
