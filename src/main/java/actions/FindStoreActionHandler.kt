/*
 * Calls its screen launcher with a null URL, but only for one fixed target string; every other
 * action is ignored.
 */
package actions

import android.content.Context
import app.dispatch.ActionDispatcher
import app.dispatch.ActivityLauncher
import app.dispatch.ScreenLauncher
import com.tormebex.util.model.ExposedAction

class FindStoreActionHandler(activityLauncher: ActivityLauncher) : ActionDispatcher {

    private val activityLauncher: ScreenLauncher = activityLauncher

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        // The comparison is exact and case-sensitive, so a target with extra query parameters or
        // different casing will not match.
        if (action.target == "whNative://findStore") {
            activityLauncher.launch(context, null)
        }
    }
}
