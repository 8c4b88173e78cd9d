/*
 * Describes click events from primary buttons, each carrying the clicked button's state.
 */
package com.tormebex.uikit.material.primarybutton

sealed interface Action {

    data class OnClick(val state: PrimaryButtonState) : Action
}
