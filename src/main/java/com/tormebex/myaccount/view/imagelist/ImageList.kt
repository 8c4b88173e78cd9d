/*
 * Stacks image rows vertically at one fixed height, with a divider at the top and after every row,
 * and sends each row's click action to one shared callback.
 */
package com.tormebex.myaccount.view.imagelist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tormebex.myaccount.view.divider.ItemDivider
import com.tormebex.myaccount.view.imagelistitem.ImageListItem
import com.tormebex.myaccount.view.imagelistitem.ImageListItemAction
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState

private val ItemHeight = 115.dp

@Composable
fun ImageList(
    state: List<ImageListItemState>,
    modifier: Modifier = Modifier,
    onClick: (action: ImageListItemAction) -> Unit = {}
) {
    Box(
        modifier = modifier
    ) {
        // The Box places this before the Column, so it overlaps the first row's top edge instead
        // of pushing rows down.
        ItemDivider()

        Column {
            // Rows follow list order, and an empty list shows only the top divider.
            state.forEach { item ->
                // Keyed by item so rows keep their state when the list changes
                key(item) {
                    ImageListItem(
                        state = item,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ItemHeight),
                        onClick = onClick
                    )

                    // Inside the key block, so each trailing divider moves with its row.
                    ItemDivider()
                }
            }
        }
    }
}
