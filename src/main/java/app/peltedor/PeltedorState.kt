/*
 * Holds view state with defaults that keep it hidden, in the INITIAL loading state, with empty
 * strings, no account and an empty deep-link destination.
 */
package app.peltedor

import com.tormebex.core.arch.ViewState
import com.tormebex.peltedor.presentation.presentationmodel.PeltedorLoadingState

data class PeltedorState(
    val canBeShown: Boolean = false,
    val peltedorLoadingState: PeltedorLoadingState = PeltedorLoadingState.INITIAL,
    val storiesLabel: String = "",
    val peltedorUrl: String = "",
    val accountId: String? = null,
    val storyDeepLinkState: Destination = Destination.EmptyDestination.EMPTY,
): ViewState
