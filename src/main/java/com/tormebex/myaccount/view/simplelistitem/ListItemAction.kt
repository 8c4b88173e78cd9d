/*
 * Click events that rows report, carrying the tapped entry's state.
 */
package com.tormebex.myaccount.view.simplelistitem

import app.myaccount.NavigableContentState

sealed interface ListItemAction {
    data class OnClick(val state: NavigableContentState) : ListItemAction
}
