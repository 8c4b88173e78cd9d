package app.dispatch

import android.content.Context
import appcontext.AppContextHolder
import com.tormebex.util.model.ExposedAction

/**
 * dispatch has a default; implementers may override it, as the weak dispatcher does.
 */
interface ActionDispatcher {
    /**
     * Call this method to perform the action as if internal to the invoking context
     * @param action The action to perform
     */
    fun dispatch(action: ExposedAction) {
        // Falls back to the application context, so implementers only need dispatchInContext.
        val context = AppContextHolder.getApplicationContext()
        dispatchInContext(context, action)
    }

    /**
     * Call this method to perform the action as if internal to the supplied context
     * @param context The context in which the action was invoked
     * @param action The action to perform
     */
    fun dispatchInContext(context: Context, action: ExposedAction)
}
