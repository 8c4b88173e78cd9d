package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import appconfig.ConfigProvider
import com.tormebex.config.model.InterceptAction
import navigation3.DataIntentHandler
import navigation3.FullScreenIntentHandler
import navigation3.IntentHandler
import navigation3.InterceptActionHandler
import navigation3.PrimaryUrlIntentHandler
import navigation3.SecondaryUrlIntentHandler

/**
 * Opens the page of each intercepted url that the web view's rules send to a screen: deposit and
 * withdraw, in-app and full-screen web pages, the home screen, or outside the app.
 */
class WebViewBroadcastReceiver(context: Context, configProvider: ConfigProvider) : BroadcastReceiver() {

    private val handlers: Map<String, IntentHandler> = InterceptActionHandler(context).let { home ->
        mapOf(
            InterceptAction.SHOW_DEPOSIT.nativeAction to PrimaryUrlIntentHandler(context, configProvider),
            InterceptAction.SHOW_WITHDRAW.nativeAction to SecondaryUrlIntentHandler(context, configProvider),
            InterceptAction.SHOW_WEB_ACTIVITY.nativeAction to DataIntentHandler(context),
            InterceptAction.SHOW_FULLSCREEN_WEB.nativeAction to FullScreenIntentHandler(context),
            InterceptAction.EXTERNAL.nativeAction to home,
            InterceptAction.OPEN_IN_HOME.nativeAction to home,
            InterceptAction.FULL_PAGE_NAVIGATION_IN_HOME.nativeAction to home,
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        handlers[intent.action]?.handle(intent)
    }
}
