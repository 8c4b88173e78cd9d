/*
 * Click events NavigableText reports, carrying the tapped segment's URL action.
 */
package com.tormebex.myaccount.view.navigabletext

import navigation2.NavigableAction

sealed interface NavigableTextAction {
    data class OnClick(
        val state: NavigableAction,
    ) : NavigableTextAction
}
