/*
 * Routes an action's target URL either into BasecampActivity or to a generic screen launcher,
 * unwrapping a nested "url" query parameter when there is one. Actions with a null target are
 * ignored. OPEN_NEWS opens the activity in a new task with auth and refresh switched off, and
 * every other type goes to the launcher.
 */
package actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.dispatch.ActionDispatcher
import app.dispatch.ActivityLauncher
import app.dispatch.DefaultActionDispatcher
import app.dispatch.ScreenLauncher
import app.uri.UriUtils
import app.uri.UriBuilder as UriWrapper
import com.tormebex.sports.android.basecamp.BasecampActivity
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

class BasecampActionHandler(
        dispatcher: DefaultActionDispatcher,
        uriWrapper: UriUtils,
        activityLauncher: ActivityLauncher
) : ActionDispatcher {

    private val dispatcher: ActionDispatcher = dispatcher
    private val uriWrapper: UriWrapper = uriWrapper
    private val activityLauncher: ScreenLauncher = activityLauncher

    override fun dispatchInContext(context: Context, action: ExposedAction) {

        action.target?.let { tUrl ->
            when (action.type) {
                ActionType.OPEN_NEWS -> Intent(context, BasecampActivity::class.java)
                        .putExtras(bundleOf(
                                "KEY_AUTH_REQUIRED" to false,
                                "KEY_REFRESH_ENABLED" to false))
                        .setPackage(context.packageName)
                        .setData(Uri.parse((uriWrapper as UriUtils).readQueryParameter(tUrl, "url") ?: tUrl))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .also { context.startActivity(it) }
                else -> activityLauncher.launch(context, (uriWrapper as UriUtils).readQueryParameter(tUrl, "url") ?: tUrl)
            }
        }
    }

}
