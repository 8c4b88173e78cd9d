/*
 * Segments that NavigableText joins, in list order, into one text.
 */
package com.tormebex.myaccount.view.navigabletext

data class NavigableTextState(
    val actionTexts: List<ActionText>,
)
