/*
 * Events a postcode search field emits: text edits, keyboard done, clearing, and the location
 * icon's transition state.
 */
package com.tormebex.obroren.generalshopmap.view.postcodesearchfield

sealed interface PostcodeSearchAction {
    data class PostcodeChanged(val postcode: String) : PostcodeSearchAction
    data class DoneOneKeyboardClicked(val postcode: String) : PostcodeSearchAction
    object Cleared : PostcodeSearchAction
    data class LocationIconTransitionChanged(val running: Boolean) : PostcodeSearchAction
}
