/*
 * Builds, for any intercept action, a bridge that sends intents as local broadcasts. send wraps
 * the action alone, sendFlag adds the flag under extraData, and both go through sendIntent.
 */
package broadcastsender

import android.content.Intent
import broadcast.BroadcastHelper
import broadcast.WebViewBridge
import com.tormebex.config.model.InterceptAction
import provider.ActionProvider

/** The local broadcast sender for each intercept action that a message bus topic triggers. */
class ActionHandlers : ActionProvider<InterceptAction, WebViewBridge> {
    /**
     * The intercept action is not read, so every action gets the same sender.
     */
    override fun create(fromObject: InterceptAction): WebViewBridge = object : WebViewBridge {
        override fun send(action: String) = sendIntent(Intent(action))

        override fun sendFlag(action: String, flag: Boolean) = sendIntent(Intent(action).putExtra("extraData", flag))

        override fun sendIntent(intent: Intent) {
            BroadcastHelper.getInstance().sendBroadcast(intent)
        }
    }
}
