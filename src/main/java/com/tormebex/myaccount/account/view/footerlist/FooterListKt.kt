/*
 * Shows a list of footer texts as a column inside a box, centered horizontally, with one
 * full-width item for each state entry in list order. Each item is keyed by its text.
 */
package com.tormebex.myaccount.account.view.footerlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tormebex.myaccount.account.view.footerlistitem.FooterListItem
import com.tormebex.myaccount.account.view.footerlistitem.FooterListItemState

val FooterListPadding = 8.dp
/**
 * The bottom padding reuses the top value, so the column gets 8 dp above and below.
 */
val FooterListSpacing = FooterListPadding

@Composable
fun FooterList(
    state: List<FooterListItemState>,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
) {
    Column(
        modifier = Modifier
            .padding(top = FooterListPadding, bottom = FooterListSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Keying by the text ties each item's composition to that string, so reordering the list
        // moves items instead of recomposing them in place.
        state.forEach { content ->
            key(content.content) {
                FooterListItem(state = content, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
