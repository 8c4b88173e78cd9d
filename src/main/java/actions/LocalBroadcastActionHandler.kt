/*
 * Forwards every action's target to the local broadcast sender, whatever the action's type,
 * without checking it; the context is not used.
 */
package actions

import android.content.Context
import app.broadcast.BroadcastSender
import app.broadcast.LocalBroadcastSender
import app.dispatch.ActionDispatcher
import com.tormebex.util.model.ExposedAction

class LocalBroadcastActionHandler(localBroadcastSender: LocalBroadcastSender) : ActionDispatcher {

    private val localBroadcastSender: BroadcastSender = localBroadcastSender

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        localBroadcastSender.sendAction(action.target)
    }

}
