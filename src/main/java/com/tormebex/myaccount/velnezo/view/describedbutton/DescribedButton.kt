/*
 * Shows a centred description above a full-width primary button, both taken from a
 * DescribedButtonState. Clicks go straight through PrimaryButton, which passes an Action to the
 * caller's onClick. By default, onClick does nothing.
 */
package com.tormebex.myaccount.velnezo.view.describedbutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tormebex.uikit.material.primarybutton.Action
import com.tormebex.uikit.material.primarybutton.PrimaryButton

/**
 * Vertical gap in dp between the description and the button.
 */
private val padding = 16f

@Suppress("DEPRECATION")
@Composable
fun DescribedButton(
    state: DescribedButtonState,
    modifier: Modifier = Modifier,
    onClick: (Action) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(padding.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An empty description still gets its own Text slot, so the 16 dp gap above the button is
        // kept.
        Text(
            text = state.description,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        PrimaryButton(
            state = state.buttonState,
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )
    }
}
