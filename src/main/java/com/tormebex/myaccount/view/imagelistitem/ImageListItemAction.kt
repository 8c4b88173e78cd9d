/*
 * These are the events ImageListItem emits; OnClick carries the tapped item's full state.
 */
package com.tormebex.myaccount.view.imagelistitem

sealed interface ImageListItemAction {
    data class OnClick(val itemState: ImageListItemState) : ImageListItemAction
}
