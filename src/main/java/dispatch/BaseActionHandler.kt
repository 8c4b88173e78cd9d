package dispatch

import android.content.Context
import app.dispatch.ActionDispatcher
import app.uri.UriBuilder
import com.tormebex.util.model.ExposedAction

/**
 * An exposed action's handler that reads the action's target through [uriWrapper]: an action with
 * no context goes to [handleAction], one performed in a context to [launchAction].
 */
abstract class BaseActionHandler(protected val uriWrapper: UriBuilder) : ActionDispatcher {

    abstract fun handleAction(action: ExposedAction)

    abstract fun launchAction(context: Context, action: ExposedAction)

    override fun dispatch(action: ExposedAction) = handleAction(action)

    override fun dispatchInContext(context: Context, action: ExposedAction) = launchAction(context, action)
}
