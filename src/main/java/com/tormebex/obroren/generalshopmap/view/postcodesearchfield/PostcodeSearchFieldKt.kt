/*
 * Shows a postcode text field with a current-location icon that slides into place when the
 * location state is clicked, and reports edits, Done presses, clears and animation changes to the
 * caller through onEvent. The field keeps its own TextFieldValue, while the caller's state only
 * decides whether the error look and label appear. currentLocationState drives the icon animation
 * and read-only mode, and it swaps the text for the localized current-location string. Presses on
 * the field are read from a shared interaction source: they clear the location text when location
 * is clicked, or force the soft keyboard open when no IME is showing and no animation runs.
 */
package com.tormebex.obroren.generalshopmap.view.postcodesearchfield

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.tormebex.obroren.generalshopmap.view.currentlocationicon.CurrentLocationIcon
import com.tormebex.obroren.generalshopmap.view.searchshopspanel.CurrentLocationState

/**
 * Fixed offsets applied to the icon before the animated one. The clicked target Offset(17f, -50f)
 * cancels them exactly, so the icon starts (-17, 50) dp away and comes to rest at its normal
 * place.
 */
val IconOffsetX = (-17).dp
val IconOffsetY = 50.dp
val ColumnSpacing = 4.dp

/**
 * The opt-ins cover WindowInsets.isImeVisible and the software keyboard controller.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalLayoutApi::class)
@Composable
internal fun PostcodeSearchField(
    modifier: Modifier = Modifier,
    state: PostcodeSearchFieldState,
    currentLocationState: CurrentLocationState,
    onEvent: (PostcodeSearchAction) -> Unit = {},
) {
    // Held with remember, so the text survives recomposition but not recreation of the
    // composition.
    var postcodeTextFieldValue by remember { mutableStateOf(TextFieldValue("")) }
    // Passed to the text field so that its press state can be collected further down.
    val interactionSource = remember { MutableInteractionSource() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect below.
    val currentLocationString = stringResource(com.tormebex.sports.android.R.string.shop_locator_current_location)

    // isRunning is true while the offset animates toward the state's target, which both the icon
    // visibility and the effects below rely on.
    val locationIconTransition =
        updateTransition(
            targetState = currentLocationState,
            label = "LOCATION_ICON_TRANSITION"
        )

    val locationIconOffset by locationIconTransition.animateOffset(
        transitionSpec = {
            tween(durationMillis = 300, easing = FastOutSlowInEasing)
        },
        label = "LOCATION_ICON_OFFSET",
        targetValueByState = { state ->
            if (state.isClicked) {
                // Clicked: the total offset goes from (-17 + 0, 50 + 0) = (-17, 50) dp to (-17 +
                // 17, 50 - 50) = (0, 0) dp over 300 ms.
                Offset(17f, -50f)
            } else {
                Offset.Zero
            }
        }
    )

    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(ColumnSpacing),
    ) {
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("shopMap:postcode"),
            value = postcodeTextFieldValue,
            onValueChange = { newText ->
                if (newText.text != postcodeTextFieldValue.text) {
                    onEvent(
                        PostcodeSearchAction.PostcodeChanged(
                            newText.text
                        )
                    )
                }

                postcodeTextFieldValue = newText
            },
            placeholder = {
                Text(text = stringResource(com.tormebex.sports.android.R.string.shop_locator_postcode_hint))
            },
            // the icon stays while the transition back to the unclicked state runs
            leadingIcon = if (currentLocationState.isClicked ||
                (currentLocationState == CurrentLocationState.UNCLICKED && locationIconTransition.isRunning)
            ) {
                {
                    // Static offset first, then the animated offset, whose components are read as
                    // dp.
                    CurrentLocationIcon(
                        modifier = Modifier
                            .offset(
                                x = IconOffsetX,
                                y = IconOffsetY
                            )
                            .offset(
                                x = locationIconOffset.x.dp,
                                y = locationIconOffset.y.dp
                            )
                    )
                }
            } else {
                null
            },
            readOnly = currentLocationState.isClicked,
            singleLine = true,
            isError = !state.isPostcodeValid,
            keyboardActions = KeyboardActions(
                onDone = {
                    onEvent(PostcodeSearchAction.DoneOneKeyboardClicked(postcodeTextFieldValue.text))
                }
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                imeAction = ImeAction.Done
            ),
            interactionSource = interactionSource
        )
        // Placed under the field, ColumnSpacing apart, while the caller reports the postcode as
        // invalid.
        if (!state.isPostcodeValid) {
            ErrorLabel()
        }
    }

    // Evaluated during composition from the live press state. Pressing the read-only location text
    // empties the field and emits Cleared.
    val isClearIconClicked =
        interactionSource.collectIsPressedAsState().value && currentLocationState.isClicked
    if (isClearIconClicked) {
        postcodeTextFieldValue = TextFieldValue(text = "")
        onEvent(PostcodeSearchAction.Cleared)
    }

    // Opening the keyboard is skipped while the icon animates, so a press during the slide does
    // not bring it up.
    val isForceShowKeyboard =
        interactionSource.collectIsPressedAsState().value &&
            !WindowInsets.isImeVisible &&
            !locationIconTransition.isRunning

    if (isForceShowKeyboard) {
        ForceShowKeyboard()
    }

    // Restarts whenever isRunning flips, so the caller hears of each start and end, plus the
    // initial value on first composition.
    LaunchedEffect(locationIconTransition.isRunning) {
        onEvent(PostcodeSearchAction.LocationIconTransitionChanged(locationIconTransition.isRunning))
    }

    // Runs on every state change, but only the clicked case acts. On unclicked the location text
    // stays until it is cleared or edited.
    LaunchedEffect(currentLocationState) {
        if (currentLocationState.isClicked) {
            val currentLocationInputValue = TextFieldValue(currentLocationString)
            postcodeTextFieldValue = currentLocationInputValue
            // hide the keyboard
            keyboardController?.hide()
        }
    }
}

@Composable
fun ForceShowKeyboard() {
    // Asks the platform InputMethodManager to show the soft input for the hosting view with
    // SHOW_FORCED. It runs on every composition pass that includes this call.
    val sfm =
        LocalContext.current.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
    val view = LocalView.current
    sfm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
}

@Composable
fun ErrorLabel() {
    // Error text in the theme's error colour and labelLarge style.
    Text(
        text = stringResource(com.tormebex.sports.android.R.string.shop_locator_invalid_postcode),
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.labelLarge,
    )
}
