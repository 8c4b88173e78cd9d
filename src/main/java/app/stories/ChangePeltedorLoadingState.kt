/*
 * An event that carries a PeltedorLoadingState and has no behaviour of its own.
 */
package app.stories

import com.tormebex.core.arch.Event
import com.tormebex.peltedor.presentation.presentationmodel.PeltedorLoadingState

data class ChangePeltedorLoadingState(val peltedorLoadingState: PeltedorLoadingState) : Event
