package app.dispatch

import android.content.Context
import com.tormebex.util.model.ExposedAction
import java.lang.ref.WeakReference

/**
 *
 * @param dispatcherContext The context to be held weakly by the dispatcher
 * @param actionDispatcher The inner dispatcher to be called by #dispatch
 */
class WeakContextActionDispatcher(dispatcherContext: Context, actionDispatcher: DefaultActionDispatcher) :
    ActionDispatcher {

    /**
     * Held weakly so this dispatcher does not keep the context alive.
     */
    private val contextRef: WeakReference<Context>
    private val actionDispatcher: ActionDispatcher

    init {
        contextRef = WeakReference<Context>(dispatcherContext)
        this.actionDispatcher = actionDispatcher
    }

    /**
     * Once the context has been collected, the action is dropped without notice.
     */
    override fun dispatch(action: ExposedAction) {
        val context = contextRef.get()
        if (context != null) {
            dispatchInContext(context, action)
        }
    }

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        // The weakly held context is used in place of the supplied one
        val context = contextRef.get()
        // The inner dispatcher only ever receives the weakly held context.
        if (context != null) {
            actionDispatcher.dispatchInContext(context, action)
        }
    }
}
