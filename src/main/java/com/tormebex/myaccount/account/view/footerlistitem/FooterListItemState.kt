/*
 * Holds the one text value that a footer item displays and is keyed by.
 */
package com.tormebex.myaccount.account.view.footerlistitem

data class FooterListItemState(
    val content: String,
)
