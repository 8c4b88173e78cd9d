/*
 * Shows the shop search panel: a header, a postcode field with a loading spinner over it, and
 * below them a current-location link and a search button that animate in and out. The field's
 * events and the link and button clicks update state held locally with remember. They then pass
 * search, dismiss or current-location intents to the caller through onEvent. The caller supplies
 * loading and postcode validity through state, and those decide whether the spinner and the button
 * appear.
 */
package com.tormebex.obroren.generalshopmap.view.searchshopspanel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tormebex.sports.android.R
import com.tormebex.obroren.generalshopmap.view.currentlocationlink.CurrentLocationLink
import com.tormebex.obroren.generalshopmap.view.descriptivetext.DescriptiveText
import com.tormebex.obroren.generalshopmap.view.postcodesearchfield.PostcodeSearchAction.Cleared
import com.tormebex.obroren.generalshopmap.view.postcodesearchfield.PostcodeSearchAction.DoneOneKeyboardClicked
import com.tormebex.obroren.generalshopmap.view.postcodesearchfield.PostcodeSearchAction.LocationIconTransitionChanged
import com.tormebex.obroren.generalshopmap.view.postcodesearchfield.PostcodeSearchAction.PostcodeChanged
import com.tormebex.obroren.generalshopmap.view.postcodesearchfield.PostcodeSearchField
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.SearchShopsPanelAction.OnCurrentLocationClicked
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.SearchShopsPanelAction.OnDismissed
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.SearchShopsPanelAction.OnSearchButtonClicked
import com.tormebex.uikit.material.primarybutton.PrimaryButton
import com.tormebex.uikit.material.primarybutton.PrimaryButtonState

/**
 * Spacing used between the header, the field, the link and the button.
 */
val padding = 12.dp
val shadowElevation = 6.dp

/**
 * Keeps its own UI state across recompositions and reads only loading and field state from state,
 * so what the panel hides depends on both.
 */
@Composable
internal fun SearchShopsPanel(
    modifier: Modifier = Modifier,
    state: SearchShopsPanelState,
    onEvent: (SearchShopsPanelAction) -> Unit,
) {

    // Starts INITIAL, becomes CLICKED when the link is tapped and UNCLICKED when the field is
    // cleared; only CLICKED hides the lower panel.
    var currentLocationState by remember { mutableStateOf(CurrentLocationState.INITIAL) }

    // Set by the keyboard action or the button, and reset by editing or clearing; together with
    // postcode validity it decides whether the button shows.
    var searchingTriggered by remember { mutableStateOf(false) }
    // Last text reported by the field; this local copy, not state, is what each search sends.
    var postcode by remember { mutableStateOf("") }

    // Copied from the field's event so the link hides its location icon while the field's icon
    // animation runs.
    var locationIconTransitionRunning by remember { mutableStateOf(false) }

    Surface(shadowElevation = shadowElevation) {

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            DescriptiveText(
                modifier = Modifier.padding(bottom = padding),
                text = stringResource(id = R.string.shop_locator_search_header),
            )

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {

                PostcodeSearchField(
                    modifier = Modifier.wrapContentHeight(unbounded = true),
                    state = state.postcodeSearchFieldState,
                    currentLocationState = currentLocationState,
                    onEvent = {
                        when (it) {

                            is PostcodeChanged -> {
                                // Any edit after a search clears the flag, so the search button
                                // comes back.
                                searchingTriggered = false
                                postcode = it.postcode
                            }

                            is Cleared -> {
                                // Leaving CLICKED brings back the link and button panel, and the
                                // caller is told the search was dismissed.
                                currentLocationState = CurrentLocationState.UNCLICKED
                                searchingTriggered = false
                                onEvent(OnDismissed)
                            }

                            is LocationIconTransitionChanged -> {
                                locationIconTransitionRunning = it.running
                            }

                            is DoneOneKeyboardClicked -> {
                                // Same path as the search button: marks a search and sends the
                                // locally held postcode.
                                searchingTriggered = true
                                onEvent(OnSearchButtonClicked(postcode))
                            }
                        }
                    }
                )

                // Drawn in the same Box as the field, so the spinner overlays it at the centre
                // with 10dp end padding.
                if (state.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(26.dp)
                            .align(Alignment.Center)

                    )
                }
            }

            // Once the current location is chosen, the link and the button both collapse until the
            // field is cleared.
            AnimatedPanel(visible = currentLocationState != CurrentLocationState.CLICKED) {

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    CurrentLocationLink(
                        modifier = Modifier
                            .padding(top = padding),
                        showLocationIcon = !locationIconTransitionRunning
                    ) {
                        // The postcode is emptied so a later search does not send text typed
                        // before the location was chosen.
                        currentLocationState = CurrentLocationState.CLICKED
                        postcode = ""
                        onEvent(OnCurrentLocationClicked)
                    }

                    // Works out to searchingTriggered && isPostcodeValid: a search with an invalid
                    // postcode gives false and keeps the button, while a search with a valid one
                    // gives true and hides it until the next edit.
                    val shouldRemoveButton =
                        searchingTriggered && (!searchingTriggered || state.postcodeSearchFieldState.isPostcodeValid)

                    AnimatedPanel(visible = !shouldRemoveButton) {
                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth().padding(top = padding),
                            state = PrimaryButtonState(stringResource(R.string.shop_locator_button_search))
                        ) {
                            searchingTriggered = true
                            onEvent(OnSearchButtonClicked(postcode))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows or hides content over 300ms, fading in while expanding vertically and fading out while
 * shrinking; being a ColumnScope extension, the collapsed height lets the column close up.
 */
@Composable
fun ColumnScope.AnimatedPanel(visible: Boolean, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(durationMillis = 300)) + expandVertically(
            animationSpec = tween(durationMillis = 300, easing = LinearOutSlowInEasing)
        ),
        exit = fadeOut(animationSpec = tween(300)) + shrinkVertically(
            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
        ),
        content = content
    )
}
