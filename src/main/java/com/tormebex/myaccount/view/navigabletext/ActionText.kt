/*
 * Pairs a text segment with an optional URL action; null means plain text.
 */
package com.tormebex.myaccount.view.navigabletext

import navigation2.NavigableAction

data class ActionText(
    val text: String,
    val action: NavigableAction.UrlAction?,
)
