package launcher

import actions.ContactActionHandler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.broadcast.LocalBroadcastSender
import app.dispatch.ActionDispatcher2
import app.dispatch.ViewActivityActionDispatcher
import app.links.ExternalLinkDispatcher
import appconfig.AppConfigProvider
import appcontext.AppContextHolder
import app.peltedor.layer.UriWrapperFactory
import app.radio.RadioActionDispatcher
import com.tormebex.util.model.ActionType
import intercept.WebNativeLinkHandler
import intercept.WebViewActionHandler
import provider.ServiceStarterProvider

/**
 * The app's action registry: each exposed action type to the handler that performs it. Screens
 * add their own handlers while they run.
 */
object ActionLauncherProvider {
    @JvmField
    val dispatcher: ActionDispatcher2 = ActionDispatcher2()
        .register(ActionType.MAIN_WEB_VIEW, WebNativeLinkHandler())
        .register(ActionType.WEB_VIEW_NAVIGATION, WebViewActionHandler())
        .register(ActionType.FULL_SCREEN_WEB_VIEW_NAVIGATION, WebViewActionHandler())
        .register(ActionType.NATIVE_VIEW, ViewActivityActionDispatcher(ViewActivityLauncher()))
        .register(ActionType.EXTERNAL_NAVIGATION, ExternalLinkDispatcher())
        .register(ActionType.EXTERNAL_NAVIGATION_WITH_CONFIRMATION, ExternalLinkDispatcher())
        .also {
            val broadcastSender = LocalBroadcastSender(LocalBroadcastManager.getInstance(AppContextHolder.getApplicationContext()))
            it.register(ActionType.CONTACT, ContactActionHandler(broadcastSender, AppConfigProvider.instance, it))
        }
        .register(ActionType.RADIO, RadioActionDispatcher(ServiceStarterProvider.provide(), UriWrapperFactory.uriWrapper()))
}
