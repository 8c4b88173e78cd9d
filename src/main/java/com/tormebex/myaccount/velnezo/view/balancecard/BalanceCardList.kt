package com.tormebex.myaccount.velnezo.view.balancecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val ItemSpacing = 20.dp

/**
 * A simple [Column] composable for displaying a list
 * of [BalanceCard] composables.
 *
 * @param state All balance cards definition.
 * @param modifier Standard [Modifier] for this list.
 */
@Composable
fun BalanceCardList(
    state: List<BalanceCardState>,
    modifier: Modifier = Modifier
) {
    // ItemSpacing is both the 20 dp padding on every side and the gap between cards, so three
    // cards get two 20 dp gaps. An empty list still takes 40 dp of vertical padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(ItemSpacing),
        verticalArrangement = Arrangement.spacedBy(ItemSpacing),
        content = {
            state.forEach { balanceCardState ->
                BalanceCard(
                    modifier = Modifier.fillMaxWidth(),
                    state = balanceCardState
                )
            }
        })
}
