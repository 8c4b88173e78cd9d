/*
 * Event carrying a failed location read's query and message resource id.
 */
package app.presentation.effect

import com.tormebex.core.arch.Event
import obroren.SearchQuery

data class OnLocationReadError(
        val locationReadMode: SearchQuery,
        val errorMessageResId: Int
) : Event
