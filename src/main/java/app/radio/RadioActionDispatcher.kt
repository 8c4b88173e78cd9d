/*
 * Turns radio-type exposed actions into player service requests. The target's prefix picks play or
 * stop, and its url and origin query parameters become the data URI and a string extra of a
 * ParameterizedAction aimed at RadioPlayerService. The service starter then starts that request.
 * Actions of other types are logged and dropped, and unmatched targets do nothing. The context
 * variant only delegates, since no context is used.
 */
package app.radio

import android.content.Context
import android.util.Log
import feedback2.ActionTarget.ParameterizedAction
import app.dispatch.ActionDispatcher
import app.service.ServiceStarter
import app.service.ServiceStarterImpl
import app.uri.UriBuilder
import app.uri.UriBuilder as UriWrapper
import com.tormebex.radio.model.RadioAction
import com.tormebex.radio.service.RadioPlayerService
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

public class RadioActionDispatcher constructor(
        serviceStarter: ServiceStarterImpl,
        uriWrapper: UriBuilder) : ActionDispatcher {

    private val serviceStarter: ServiceStarter = serviceStarter
    private val uriWrapper: UriWrapper = uriWrapper

    public override fun dispatch(action: ExposedAction) {
        if (action.type != ActionType.RADIO) {
            Log.e(TAG, "Non RADIO action type passed to radio dispatcher: ${action.type}")
        } else {
            val target: String? = action.target
            val radioAction =
                    when {
                        target == null -> null
                        target.startsWith("whNative://radio/start") -> RadioAction.PLAY
                        target.startsWith("whNative://radio/stop") -> RadioAction.STOP
                        else -> null
                    }
            when (radioAction) {
                // A null target or an unknown prefix ends here silently, with no log and no
                // service start.
                null -> Unit
                else -> {
                    val playerAction = ParameterizedAction(
                            action = radioAction.value,
                            dataUri = (uriWrapper as UriBuilder).readQueryParameter(action.target, "url"),
                            className = RadioPlayerService::class.java.name,
                            stringValues = arrayOf("radio_componentName" to (uriWrapper as UriBuilder).readQueryParameter(action.target, "origin")))
                    serviceStarter.start(playerAction)
                }
            }
        }
    }

    public override fun dispatchInContext(context: Context, action: ExposedAction) {
        // The context is ignored; behaviour is the same as dispatch.
        dispatch(action)
    }
}
