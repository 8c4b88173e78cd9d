/*
 * Texts SimpleAlertDialog shows: the description and both button labels.
 */
package com.tormebex.myaccount.view.simplealertdialog

data class SimpleAlertState(
    val description: String,
    val confirmButton: String,
    val dismissButton: String,
)
