/*
 * Renders radio settings by passing the caller's item states, current selection and click handler
 * to RadioGroup, inset by fixed padding.
 */
package com.tormebex.myaccount.smartcomponents.radiosettings.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import radio.RadioButtonAction
import radio.RadioButtonState
import unnamed.RadioGroup

/**
 * Settings content showing a padded group of selectable radio items.
 */

val HorizontalPadding = 10.dp
val VerticalPadding = 12.dp
/**
 * End and bottom reuse the start and top values, so the group is inset 10 dp on each side and 12
 * dp above and below.
 */
val EndPadding = HorizontalPadding
val BottomPadding = VerticalPadding

@Composable
public fun RadioSettings(
    modifier: Modifier = Modifier,
    state: List<RadioButtonState>,
    selected: RadioButtonState?,
    autoCheckOnClick: Boolean = true,
    onClick: (RadioButtonAction) -> Unit = {},
) {
    RadioGroup(
        state = state,
        isMultipleChoice = autoCheckOnClick,
        selected = selected,
        modifier = modifier.padding(
            start = HorizontalPadding,
            top = VerticalPadding,
            end = EndPadding,
            bottom = BottomPadding
        ),
        onClick = onClick
    )
}
