/*
 * Handles only CONTACT actions, matching the target against two known contact targets. A live-chat
 * target becomes a WEB_VIEW_NAVIGATION action for the configured live-chat URL and goes back to
 * the general dispatcher. A call-us target is parsed as a Uri and sent as a call broadcast. Other
 * types, null targets and unrecognised targets are dropped without any effect.
 */
package actions

import android.content.Context
import android.net.Uri
import app.broadcast.BroadcastSender
import app.broadcast.LocalBroadcastSender
import appconfig.ConfigProvider
import appconfig.ConfigProvider as ConfigSource
import app.dispatch.ActionDispatcher
import app.dispatch.DefaultActionDispatcher
import app.exposed.ExposedActions
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

class ContactActionHandler(
        localBroadcastSender: LocalBroadcastSender,
        configProvider: ConfigProvider,
        actionDispatcher: DefaultActionDispatcher
) : ActionDispatcher {

    private val localBroadcastSender: BroadcastSender = localBroadcastSender
    private val configProvider: ConfigSource = configProvider
    private val actionDispatcher: ActionDispatcher = actionDispatcher

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        if (action.type != ActionType.CONTACT) return
        val target = action.target ?: return
        when (target) {
            ExposedActions.contactLiveChat.target -> {
                // Re-dispatching lets whichever handler the dispatcher maps to WEB_VIEW_NAVIGATION
                // open the URL, and the original target is not passed on.
                actionDispatcher.dispatchInContext(context, ExposedAction(ExposedAction.ExposedActionSpec().apply {
                    type = ActionType.WEB_VIEW_NAVIGATION
                    this.target = configProvider.destinyUrls.liveChatUrl
                }))
            }
            ExposedActions.contactCallUs.target -> {
                val uri = Uri.parse(target)
                // The sender gets both the parsed Uri and the raw target string.
                localBroadcastSender.sendCall(uri, target)
            }
        }
    }

}
