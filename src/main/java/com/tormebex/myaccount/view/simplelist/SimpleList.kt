/*
 * Draws NavigableContentState entries as a column of tappable rows, each followed by a divider,
 * with one more divider above the first row; every row forwards its click to the single onClick
 * callback.
 */
package com.tormebex.myaccount.view.simplelist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier

import com.tormebex.myaccount.view.divider.ItemDivider
import com.tormebex.myaccount.view.simplelistitem.ListItemAction
import com.tormebex.myaccount.view.simplelistitem.SimpleListItem

import app.myaccount.NavigableContentState

@Composable
fun SimpleList(
    state: List<NavigableContentState>,
    modifier: Modifier = Modifier,
    onClick: (ListItemAction) -> Unit = {}
) = Box(modifier) {
    ItemDivider()
    Column {
        state.forEach {
            // Keying by content text lets Compose keep each row's composition tied to its entry
            // when the list is reordered or items are removed.
            key(it.content) {
                SimpleListItem(
                    state = it,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClick
                )
                ItemDivider()
            }
        }
    }
}
