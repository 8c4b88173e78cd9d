package app.dispatch

import android.content.Context
import app.uri.UriBuilder
import com.tormebex.util.model.ExposedAction

/** A handler of actions whose parameters it reads from the action's url with [uriWrapper]. */
abstract class UriActionDispatcher(protected val uriWrapper: UriBuilder) : ActionDispatcher {

    abstract fun dispatch(context: Context, action: ExposedAction)

    override fun dispatchInContext(context: Context, action: ExposedAction) = dispatch(context, action)
}
