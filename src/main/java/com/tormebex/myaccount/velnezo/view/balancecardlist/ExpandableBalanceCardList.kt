/*
 * Renders a nested balance layout in Compose, with groups in a column 22 dp apart. Each group
 * calls headerTitle with its title, then adds one full-width ExpandableBalanceCard per entry, 8 dp
 * apart. Data flows only down, from ExpandableBalanceCardListState through the group states into
 * the card states. Nothing here remembers or changes state, so what is drawn depends only on the
 * state passed in.
 */
package com.tormebex.myaccount.velnezo.view.balancecardlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tormebex.myaccount.velnezo.view.balancecard.ExpandableBalanceCard
import com.tormebex.myaccount.view.text.headerTitle

@Composable
fun ExpandableBalanceCardGroup(
    state: ExpandableBalanceCardGroupState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(cardSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        headerTitle(
            text = state.groupTitle,
        )

        // This lambda's state shadows the group parameter and is each card's state.
        state.groupList.forEach { state ->
            ExpandableBalanceCard(
                modifier = Modifier.fillMaxWidth(),
                state = state,
            )
        }
    }
}

@Composable
fun ExpandableBalanceCardList(
    state: ExpandableBalanceCardListState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(listPadding),
        horizontalAlignment = Alignment.Start,
    ) {

        state.list.forEach { group ->
            ExpandableBalanceCardGroup(
                modifier = Modifier.fillMaxWidth(),
                state = group,
            )
        }
    }
}

val cardSpacing = 8.dp

val listPadding = 22.dp
