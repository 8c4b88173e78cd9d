/*
 * Builds one DefaultActionDispatcher, once, when the object is first used, and maps every
 * ActionType the app handles to its handler. Registration is a chain of register calls, and each
 * call returns the dispatcher so the next can follow. The also block reaches the same dispatcher
 * as it, so the contact, basecamp and login handlers get the registry itself passed in. Some
 * handler instances are shared across several types. Two anonymous wrappers look up the auth
 * state, or build a handler, on each dispatch. The feedback handler reads the device's ANDROID_ID
 * at start, with null turned into an empty string.
 */
package launcher

import app.auth.state.AuthStateFactory
import app.dispatch2.DispatcherProvider
import app.logout.LogoutHandler
import auth.logout.LogoutReason
import logout.LogoutStrategy
import com.tormebex.logout.domain.dispatcher.LogoutActionDispatcher
import accountid.AccountIdProviderHolder
import actions.BasecampActionHandler
import actions.ContactActionHandler
import actions.FindStoreActionHandler
import actions.LocalBroadcastActionHandler
import actions.OssLicensesActionHandler
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.broadcast.LocalBroadcastSender
import app.dispatch.DefaultActionDispatcher
import app.dispatch.ActivityLauncher
import app.dispatch.ViewActivityActionDispatcher
import app.links.ExternalLinkDispatcher
import app.state.BrowserProvider
import app.uri.UriUtils
import appconfig.AppConfigProvider
import appcontext.AppContextHolder
import app.peltedor.layer.UriWrapperFactory
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import login.LoginActionHandler
import login.LoginRequiredActionHandler
import android.content.Context
import app.auth.state.StoreFactory
import app.dispatch.ActionDispatcher
import com.tormebex.util.model.ExposedAction
import deeplink.AuthorizationRequiredMapperProvider
import solmevio.UrlActionResolver
import app.radio.RadioActionDispatcher
import app.text3.PeltedorDeeplinkConverter
import com.tormebex.peltedor.domain.dispatcher.PeltedorActionDispatcher
import com.tormebex.peltedor.domain.injector.StoryProviderInjector
import com.tormebex.feedback.InAppFeedbackManager
import com.tormebex.sports.android.basecamp.BasecampActivity
import com.tormebex.util.model.ActionType
import com.tormebex.sports.android.obroren.ObroRenActivity
import feedback.FeedbackActionHandler
import feedback.FeedbackConfigHolder
import feedbackinitializer.FeedbackInitializerProvider
import intercept.WebNativeLinkHandler
import intercept.WebViewActionHandler
import livetv.LiveTvActionHandler
import provider.ServiceStarterProvider
import app.action.uri.UriActionHandler
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.AccountAnalyticsTracker

/**
 * The app's action registry: each exposed action type to the handler that performs it. Screens
 * add their own handlers while they run.
 */
object ActionLauncherProvider {
    @JvmField
    val dispatcher: DefaultActionDispatcher = DefaultActionDispatcher()
        .register(ActionType.MAIN_WEB_VIEW, WebNativeLinkHandler())
        .register(ActionType.AUTHENTICATION, LoginActionHandler(PreferenceStoreFactory.createPreferenceStore(),
            LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(), LoginStatusHolder.loginStatus, UriWrapperFactory.uriWrapper()))
        .register(ActionType.WEB_VIEW_NAVIGATION, WebViewActionHandler())
        .register(ActionType.FULL_SCREEN_WEB_VIEW_NAVIGATION, WebViewActionHandler())
        .register(ActionType.NATIVE_VIEW, ViewActivityActionDispatcher(ViewActivityLauncher()))
        .register(ActionType.OSA, OssLicensesActionHandler())
        // the logout strategy of the auth provider in force when the action comes
        .register(ActionType.LOGOUT, LogoutActionDispatcher(object : LogoutStrategy {
            // AuthStateFactory.createAuthState is called inside logout, once per action. The login
            // tokens it yields perform the logout with the handler and reason passed straight
            // through.
            override suspend fun logout(logoutHandler: LogoutHandler?, reason: LogoutReason) = AuthStateFactory
                .createAuthState().getLoginTokens().create("exposed action logout").logout(logoutHandler, reason)
        }, DispatcherProvider.DefaultDispatcherProvider()))
        .register(ActionType.FIND_STORE, FindStoreActionHandler(ActivityLauncher(ObroRenActivity::class.java)))
        .register(ActionType.EXTERNAL_NAVIGATION, ExternalLinkDispatcher())
        .register(ActionType.EXTERNAL_NAVIGATION_WITH_CONFIRMATION, ExternalLinkDispatcher())
        .also {
            // One sender over the application's LocalBroadcastManager, shared by the contact and
            // native-navigation handlers.
            val broadcastSender = LocalBroadcastSender(LocalBroadcastManager.getInstance(AppContextHolder.getApplicationContext()))
            // Receives the registry it is being added to, as the basecamp and login handlers below
            // do.
            it.register(ActionType.CONTACT, ContactActionHandler(broadcastSender, AppConfigProvider.instance, it))
            // the menu's inbox item: its target is broadcast to the main screen
            it.register(ActionType.NATIVE_NAVIGATION, LocalBroadcastActionHandler(broadcastSender))
            // A single instance serves both OPEN_PROMOTIONS and OPEN_NEWS and launches
            // BasecampActivity through its ActivityLauncher.
            val basecamp = BasecampActionHandler(it, UriUtils(), ActivityLauncher(BasecampActivity::class.java))
            it.register(ActionType.OPEN_PROMOTIONS, basecamp).register(ActionType.OPEN_NEWS, basecamp)
            // login first (on the auth provider in force when the action comes), then the action
            it.register(ActionType.AUTHORIZATION_REQUIRED, object : ActionDispatcher {
                // A new LoginRequiredActionHandler is built on every dispatch, so its store, auth
                // state and login preference repository are taken fresh each time rather than
                // fixed at start.
                override fun dispatchInContext(context: Context, action: ExposedAction) = LoginRequiredActionHandler(UriWrapperFactory.uriWrapper(), it,
                    StoreFactory.createStore(), UrlActionResolver(), AuthStateFactory.createAuthState(),
                    LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()).dispatchInContext(context, action)
            })
            // login.WebViewActionHandler is a different class from the imported
            // WebViewActionHandler used above for web view navigation. This one instance, built
            // with true, serves three types.
            val gameOrLogin = login.WebViewActionHandler(StoreFactory.createStore(), it, UriWrapperFactory.uriWrapper(), AuthorizationRequiredMapperProvider.provide(), true)
            // The without-fullscreen type gets its own instance that differs only by its last
            // argument, false.
            it.register(ActionType.START_LOGIN_FLOW_IF_REQUIRED, gameOrLogin).register(ActionType.GAME_LAUNCHER, gameOrLogin).register(ActionType.START_LOGIN_FLOW, gameOrLogin)
                .register(ActionType.START_LOGIN_FLOW_IF_REQUIRED_WITHOUT_FULLSCREEN, login.WebViewActionHandler(StoreFactory.createStore(), it,
                    UriWrapperFactory.uriWrapper(), AuthorizationRequiredMapperProvider.provide(), false))
        }
        .register(ActionType.OPEN_PELTEDOR, PeltedorActionDispatcher(StoryProviderInjector.storyDeeplinkProvider.value, PeltedorDeeplinkConverter()))
        .register(ActionType.RADIO, RadioActionDispatcher(ServiceStarterProvider.provide(), UriWrapperFactory.uriWrapper()))
        .register(ActionType.LIVE_TV, LiveTvActionHandler())
        // a subsequent deposit's amount to the analytics the app makes the default at start
        .register(ActionType.SUBSEQUENT_DEPOSIT, UriActionHandler(UriUtils(), AccountAnalyticsTracker { ComponentHolder.defaultComponent.observe(it) }))
        .register(ActionType.FEEDBACK, FeedbackActionHandler(FeedbackConfigHolder.configuration, InAppFeedbackManager(
            FeedbackInitializerProvider.instance(), AccountIdProviderHolder.accountIdProvider,
            BrowserProvider(AppContextHolder.application), Settings.Secure.getString(AppContextHolder.application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty())))
}
