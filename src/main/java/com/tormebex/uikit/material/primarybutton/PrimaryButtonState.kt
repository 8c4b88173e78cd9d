/*
 * Describes one button: its label text and an optional action payload, both defaulted.
 */
package com.tormebex.uikit.material.primarybutton

data class PrimaryButtonState(
    val content: String = "",
    val action: Any? = null,
)
