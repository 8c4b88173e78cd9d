package com.tormebex.myaccount.view.simplealertdialog

/**
 * All three texts are non-null, so every alert shows a description and both buttons.
 */
data class SimpleAlertState(
    val description: String,
    val confirmButton: String,
    val dismissButton: String
)
