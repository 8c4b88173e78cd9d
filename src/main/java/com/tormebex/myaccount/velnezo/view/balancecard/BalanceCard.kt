/*
 * Draws a balance summary card as a start-aligned column of two rows, with every text value taken
 * from BalanceCardState. The first row holds the title and the balance with its currency, and the
 * second row holds only the subtitle.
 */
package com.tormebex.myaccount.velnezo.view.balancecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tormebex.myaccount.view.text.headerSubtitle
import com.tormebex.myaccount.view.text.headerTitle

@Composable
internal fun BalanceCard(
    state: BalanceCardState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(cardSpacing.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both headerTitle calls use Arrangement.Start with no spacing, so the title and the
        // amount sit directly next to each other, centred vertically.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
                headerTitle(
                    text = state.title,
                    style = MaterialTheme.typography.titleMedium
                )
            headerTitle(
                text = state.balanceWithCurrency,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // Unlike the first row, this row aligns its content to the top.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
                headerSubtitle(
                    text = state.subtitle,
                    style = MaterialTheme.typography.titleMedium
                )
        }
    }
}

/**
 * This sets the vertical gap between the two rows, which becomes 4dp through spacedBy.
 */
private const val cardSpacing = 4f
