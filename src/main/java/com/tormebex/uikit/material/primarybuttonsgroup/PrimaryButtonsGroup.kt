/*
 * Lays out a list of button states as rows of at most two buttons, stacked in a column. Rows are
 * separated by 8dp, and so are the two buttons within a row. Every button forwards its click to
 * the single onClick passed in. The caller therefore tells buttons apart by the state carried in
 * Action.OnClick.
 */
package com.tormebex.uikit.material.primarybuttonsgroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tormebex.uikit.material.primarybutton.Action
import com.tormebex.uikit.material.primarybutton.PrimaryButton
import com.tormebex.uikit.material.primarybutton.PrimaryButtonState

/**
 * Gap in dp used both between rows and between the two buttons of a row.
 */
private const val ButtonSpacing: Float = 8f

@Composable
fun PrimaryButtonsGroup(
    state: List<PrimaryButtonState>,
    modifier: Modifier = Modifier,
    onClick: (Action) -> Unit = {},
) {
    // An empty list yields no rows, leaving the Column empty.
    Column(
        modifier = modifier,
        verticalArrangement = spacedBy(ButtonSpacing.dp)
    ) {
        // Two buttons per row, each taking an equal share of the width
        state.chunked(2).forEach { chunkStates ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(ButtonSpacing.dp)
            ) {
                // With an odd count, the last chunk holds one button; for example, five states
                // give rows of 2, 2 and 1, and the lone button spans the whole row.
                chunkStates.forEach {
                    // weight(1f) comes from the Row scope, so equal weights split the width left
                    // after the 8dp gap.
                    PrimaryButton(
                        state = it,
                        modifier = Modifier.weight(1f),
                        onClick = onClick
                    )
                }
            }
        }
    }
}
