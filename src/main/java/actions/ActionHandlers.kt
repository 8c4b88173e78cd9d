package actions

import android.content.Intent
import android.net.Uri
import broadcast.BroadcastHelper
import com.tormebex.config.model.InterceptAction
import provider.ActionProvider
import webview.WebViewBridge

/**
 * The handler of each intercept action that goes to a screen: the url is broadcast locally under
 * the action's native name, with the url as "extraData", to whichever screen listens for it.
 */
class ActionHandlers : ActionProvider<InterceptAction, WebViewBridge> {
    override fun create(fromObject: InterceptAction): WebViewBridge = object : WebViewBridge {
        override fun load(uri: Uri, nativeAction: String) {
            BroadcastHelper.getInstance().sendBroadcast(Intent(nativeAction).putExtra("extraData", uri))
        }
    }
}
