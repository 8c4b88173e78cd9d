package launcher

import accountid.AccountIdProviderHolder
import actions.ContactActionHandler
import actions.FindStoreActionHandler
import actions.OssLicensesActionHandler
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.broadcast.LocalBroadcastSender
import app.dispatch.ActionDispatcher2
import app.dispatch.ActivityLauncher
import app.dispatch.ViewActivityActionDispatcher
import app.links.ExternalLinkDispatcher
import app.state.BrowserProvider
import appconfig.AppConfigProvider
import appcontext.AppContextHolder
import app.peltedor.layer.UriWrapperFactory
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import login.LoginActionHandler
import app.radio.RadioActionDispatcher
import com.tormebex.feedback.InAppFeedbackManager
import com.tormebex.util.model.ActionType
import com.tormebex.sports.android.obroren.ObroRenActivity
import feedback.FeedbackActionHandler
import feedback.FeedbackConfigHolder
import feedbackinitializer.FeedbackInitializerProvider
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
        .register(ActionType.AUTHENTICATION, LoginActionHandler(PreferenceStoreFactory.createPreferenceStore(),
            LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(), LoginStatusHolder.loginStatus, UriWrapperFactory.uriWrapper()))
        .register(ActionType.WEB_VIEW_NAVIGATION, WebViewActionHandler())
        .register(ActionType.FULL_SCREEN_WEB_VIEW_NAVIGATION, WebViewActionHandler())
        .register(ActionType.NATIVE_VIEW, ViewActivityActionDispatcher(ViewActivityLauncher()))
        .register(ActionType.OSA, OssLicensesActionHandler())
        .register(ActionType.FIND_STORE, FindStoreActionHandler(ActivityLauncher(ObroRenActivity::class.java)))
        .register(ActionType.EXTERNAL_NAVIGATION, ExternalLinkDispatcher())
        .register(ActionType.EXTERNAL_NAVIGATION_WITH_CONFIRMATION, ExternalLinkDispatcher())
        .also {
            val broadcastSender = LocalBroadcastSender(LocalBroadcastManager.getInstance(AppContextHolder.getApplicationContext()))
            it.register(ActionType.CONTACT, ContactActionHandler(broadcastSender, AppConfigProvider.instance, it))
        }
        .register(ActionType.RADIO, RadioActionDispatcher(ServiceStarterProvider.provide(), UriWrapperFactory.uriWrapper()))
        .register(ActionType.FEEDBACK, FeedbackActionHandler(FeedbackConfigHolder.configuration, InAppFeedbackManager(
            FeedbackInitializerProvider.instance(), AccountIdProviderHolder.accountIdProvider,
            BrowserProvider(AppContextHolder.application), Settings.Secure.getString(AppContextHolder.application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty())))
}
