/*
 * Dispatches an action by launching its target through the view-activity launcher in the given
 * context; the interface's dispatch supplies the application context.
 */
package app.dispatch

import android.content.Context
import com.tormebex.util.model.ExposedAction
import launcher.ViewActivityLauncher

class ViewActivityActionDispatcher(
        viewActivityLauncher: ViewActivityLauncher
) : ActionDispatcher {

    private val viewActivityLauncher: ActivityLauncher = viewActivityLauncher

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        viewActivityLauncher.launch(context, action.target)
    }
}
