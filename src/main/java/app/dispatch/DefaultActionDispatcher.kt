package app.dispatch

import android.content.Context
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

/**
 * Hands each action to the dispatcher registered for its type; screens add and remove handlers
 * while they run. An action whose type has no handler is dropped.
 */
class DefaultActionDispatcher : ActionDispatcher {
    val handlers: MutableMap<ActionType, ActionDispatcher> = mutableMapOf()

    fun register(type: ActionType, handler: ActionDispatcher): DefaultActionDispatcher {
        handlers[type] = handler
        return this
    }

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        handlers[action.type]?.dispatchInContext(context, action)
    }
}
