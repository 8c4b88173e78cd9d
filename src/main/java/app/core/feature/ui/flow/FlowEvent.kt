package app.core.feature.ui.flow

/** What the game's flow is asked to do: close the item shown, or the primary/secondary action. */
enum class FlowEvent { Item, Primary, Secondary }

/** A flow event to carry out; [reset] starts the flow over. */
data class FlowEventWrapper(val event: FlowEvent, val reset: Boolean)
