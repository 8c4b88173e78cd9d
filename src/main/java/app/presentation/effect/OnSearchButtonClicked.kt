/*
 * Event carrying the postcode submitted with the search button.
 */
package app.presentation.effect

import com.tormebex.core.arch.Event

data class OnSearchButtonClicked(
        val postcode: String
) : Event
