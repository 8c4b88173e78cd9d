/*
 * Draws one entry as padded text inside a box; a tap anywhere in the box calls onClick with an
 * OnClick action that wraps the same state object.
 */
package com.tormebex.myaccount.view.simplelistitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.myaccount.NavigableContentState

@Composable
fun SimpleListItem(
    state: NavigableContentState,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    onClick: (ListItemAction) -> Unit = {}
) {
    // clickable is chained after the caller's modifier, so the tap area matches the size that
    // modifier gives, such as the full width SimpleList passes.
    val clickableModifier: Modifier =
        modifier.clickable { onClick(ListItemAction.OnClick(state)) }

    Box(modifier = clickableModifier) {
        Text(
            text = state.content,
            color = textColor,
            style = textStyle,
            modifier = Modifier.padding(
                PaddingValues(
                    horizontal = HorizontalPadding,
                    vertical = VerticalPadding
                )
            )
        )
    }
}

/**
 * The padding sits on the text inside the clickable box, so the padded margin also responds to
 * taps.
 */
private val VerticalPadding = 11.dp
private val HorizontalPadding = 16.dp
