/*
 * An event that holds the clicked action's URI as a plain, unparsed string.
 */
package app.stories

import com.tormebex.core.arch.Event

data class PeltedorActionClicked(val uri: String) : Event
