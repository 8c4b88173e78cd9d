package actions

import android.content.Intent
import android.net.Uri
import appcontext.AppContextHolder
import broadcast.BroadcastHelper
import com.tormebex.config.model.InterceptAction
import provider.ActionProvider
import webview.WebViewBridge

/**
 * The handler of each intercept action that goes to a screen: the url is broadcast locally under
 * the action's native name, with the url as "extraData", to whichever screen listens for it. The
 * first deposit's receivers (the registration screen's, the manifest's) are not local: it goes to
 * the app's own package instead.
 */
class ActionHandlers : ActionProvider<InterceptAction, WebViewBridge> {
    override fun create(fromObject: InterceptAction): WebViewBridge = object : WebViewBridge {
        override fun load(uri: Uri, nativeAction: String) {
            val intent = Intent(nativeAction).putExtra("extraData", uri)
            val app = AppContextHolder.getApplicationContext()
            if (fromObject == InterceptAction.FIRST_DEPOSIT) app.sendBroadcast(intent.setPackage(app.packageName))
            else BroadcastHelper.getInstance().sendBroadcast(intent)
        }
    }
}
