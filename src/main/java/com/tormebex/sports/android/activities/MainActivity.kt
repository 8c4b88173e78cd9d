/*
 * Hosts the app's main screen: a drawer layout whose content is a WebView page framed by a
 * toolbar, a bottom tab bar, an optional overlay widget and a container for a native game, plus a
 * side menu that is inflated off the main thread. onCreate builds the views, joins the WebView to
 * a message bus whose topics feed one shared handler, builds the presenter from many injected
 * collaborators, registers the presenter's observers and three dispatcher handlers, and then
 * routes the launch intent; onDestroy removes those registrations and releases the WebView.
 * Intents from launch and from onNewIntent go through handleIntent, which chooses among a deferred
 * deep link, an "extraUrl" extra, native URLs, the game, deep links and a plain page load.
 * Broadcast receivers and the geolocation schedule live between onStart and onStop. The presenter
 * field must be assigned before anything reads it, and attachWebView and detachWebView must be
 * paired so that listeners and bus state follow the current WebView.
 */
package com.tormebex.sports.android.activities

import user.data.UserDataRepository as AccountApi
import profitloss.ProfitLossConverter as AccountBalanceMapper
import com.tormebex.common.util.Converter as AccountInfoMapper
import converter.StringToBalanceConverter as BalanceFormatter
import balancemapping.BalanceMapper
import app.userdata.UserClientSupplier as AccountRequestBuilder
import actionhandlers.MessageBusCallbackActionHandler
import actionhandlers.SideMenuItemActionHandler
import app.deeplink3.DeeplinkRouter as ExposedActionParser
import app.dispatch.ActionDispatcher
import app.dispatch.ActionDispatcher as ActionPerformer
import app.dispatch.ActivityLauncher
import com.tormebex.sports.android.analytics.MenuSearchAnalyticsTracker as SportsAnalyticsHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import appcontext.AppContextHolder
import app.provider.ComponentHolder
import app.state.BrowserProvider as AppInfoProvider
import asyncinflate.AsyncViewInflater
import app.rate.RateDialogReceiver as BetPlacedReceiver
import betslip.BetslipState as BetslipBadgeState
import betslipmessages.BetslipIntegrationState
import betting.tv.BettingTvFragment as BettingFragment
import bettingpage.ContentOffsetController
import bettingpage.ToolbarController
import app.orientation.OrientationState
import biometricavailability.BiometricAvailabilityChecker
import biometricavailability.BiometricLoginCheck
import biometriccompat.FingerprintSupport
import biometricsuggest.BiometricLoginSuggestCheck
import biometricsuggeststore.BiometricSuggestHistory
import biometricutils.BiometricAuthenticators
import biometricutils.StoredLoginDefaults
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import support2.SupportNumbersDialog as CallUsDialog
import com.google.android.material.appbar.AppBarLayout
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import com.lorrovia.sdk.ixrarex.Lorrovia
import com.tormebex.account.domain.accountinfo.fetcher.AccountMeFetcher as AccountInfoFetcher
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.account.domain.balance.fetcher.NoOpBalanceFetchCallback as NoOpBalanceUpdateListener
import com.tormebex.account.domain.balance.injector.BalanceRepositoryInjector
import com.tormebex.account.view.widget.AccountWidget
import com.tormebex.biometric.suggest.injector.BiometricLoginSuggestRepositoryInjector
import com.tormebex.biometric.suggest.presentation.BiometricLoginSuggestDialog
import com.tormebex.config.activities.ForceUpgradeActivity
import com.tormebex.config.model.ConfigAction
import com.tormebex.config.model.InterceptAction
import com.tormebex.drawerizer.SideMenuWrapper as Drawerizer
import sidemenu7.SideMenuConfig
import com.tormebex.feedback.InAppFeedbackManager
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.messagebus.NsdkMessageBus as MessageBus
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxActivity
import com.tormebex.nsdk.sidemenu.view.SideMenuView
import com.tormebex.radio.injector.ObservableInjector
import com.tormebex.sports.analytics.injector.WebBrowserAnalyticsInjector
import com.tormebex.sports.android.R
import com.tormebex.sports.android.dropossupport.fragment.BriveNexSupportDialogFragment
import com.tormebex.sports.android.injector.DeferredDeepLinkRepositoryInjector
import com.tormebex.sports.android.mvp.presenter.PresenterActionHandler as GeolocationCheckCallback
import com.tormebex.sports.android.mvp.presenter.MainActivityPresenter as MainPresenter
import com.tormebex.sports.android.onboarding.activities.OnboardingActivity
import com.tormebex.sports.android.peltedor.UserLoggedInStatusFlowProvider as LoginStatusFlowProvider
import com.tormebex.sports.android.peltedor.PeltedorSegmentFlowProvider
import com.tormebex.sports.android.peltedor.OverlayVisibilityProvider as PeltedorVisibilityFlowProvider
import com.tormebex.sports.android.peltedor.HashUrlFragmentVerifier as PeltedorVisibilityMapper
import com.tormebex.sports.android.peltedor.injector.AccountIdProviderInjector
import com.tormebex.sports.messagebus.domain.SportsbookTopic
import com.tormebex.sports.performance.injectors.AppStartPerformanceTrackerInjector
import com.tormebex.sports.performance.injectors.DeeplinkHandlerPerformanceTrackerInjector
import com.tormebex.sports.performance.injectors.MainElementsPerformanceTrackerInjector
import com.tormebex.sports.performance.injectors.NavigatedPagesPerformanceTrackerInjector
import com.tormebex.sports.webperformance.model.WebComponentType
import com.tormebex.peltedor.domain.provider.JsSegmentProvider
import com.tormebex.peltedor.presentation.view.PeltedorWidget
import com.tormebex.tabbar.presentation.view.bindTabBar
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import com.tormebex.webview.widget.WebViewContainer
import com.tormebex.webview.widget.WhWebView
import androidx.appcompat.app.ActionBar
import host.HostActivity as CompatActivity
import componentanalytics.WebComponentAnalyticsModule
import componentevents.ComponentEventParser
import timing.ComponentDurationCalculator as ComponentTimer
import obbezo.WebComponentLoadTracker
import appconfig.ConfigProvider
import appconfig.AppConfigProvider as ConfigProviderHolder
import app.deeplink.DeferredDeepLinkSourceImpl as DeferredDeepLinkProvider
import solmevio.UrlActionResolver as ActionDeserializer
import launcher.ActionLauncherProvider as ActionDispatcherProvider
import drawer.DrawerDisplayer
import sidemenuicons.SideMenuIconsConfigHolder as DrawerConfigurationHolder
import accountid.AccountIdProviderHolder as FeedbackConfigHolder
import feedbackinitializer.FeedbackInitializerProvider as FeedbackInitializerInjector
import whatsnew2.WhatsNewLauncher as FragmentCallbacksRegistrar
import fragmentlifecycle.FragmentLifecycleHelper
import geoblock.factory.GeoBlockCheckerFactory as GeolocationCheckerFactory
import app.timing.TimestampSource as GeolocationCheckPolicy
import app.geo.scheduler.AlarmGeoScheduler as GeolocationAlarmScheduler
import config2.ConfigHolder as GeolocationDefaults
import app.location2.LastKnownLocationStore as GeolocationCheckRepository
import app.feedback.FeedbackReceiver as InAppMessageReceiver
import app.auth.state.PreferenceStoreFactory as ApiClientInjector
import injection.EncryptorInjector
import app.auth.state.LoginStatusHolder as LoginStatusInjector
import injection.SmartLockInjector
import installation.InstallationInjector
import javascript.JavaScriptEvaluator
import json.Json as JsonMapperInjector
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import livetv.LiveTvDeepLinkHandler as LiveTvController
import livetv.LiveTvPage
import livetvactions.LiveTvActions
import livetvconfig.LiveTvConfigInjector
import livetvinjection.LiveTvRepositoryInjector
import livetvinjection.LiveTvStateHolder
import player.state.PlaybackState as LiveTvState
import app.config6.AppProviders as ErrorReporterHolder
import mainview.MainView
import menuactions.MenuIntentActions
import messageflows.TopicStateFlow
import actions.EventActionHandler as PublishMessageActionHandler
import broadcastsender.ActionHandlers as MessageParser
import app.bridge.BalancePublisher as AccountMessagePublisher
import app.bridge.WebComponentBridge as TopicMessageHandler
import payload.NavigationRequest
import navigationanalytics.NavigationAnalyticsHolder
import navigationstate.NavigationStateHolder
import observable.ObservableValue
import pageloading.InitialPageLoader
import app.source.NavigationConfigFactory as ExposedActionParserInjector
import app.pip.PipFeatureChecker as PictureInPictureAvailability
import app.pip.PipAvailabilityChecker as PictureInPictureInfoFilter
import counter.CounterRepositoryImpl as PipInfoCounter
import app.storage.PrimitivesPreferenceRepository as PreferenceRepository
import app.prefs.AndroidPreferenceStore as SharedPreferencesPersistence
import androidx.preference.PreferenceManager as DefaultPreferences
import app.provider.ComponentHolder as PushRegistrationHolder
import app.text3.PeltedorSegmentResolver as SegmentScriptRepository
import sessioninjection.SessionTimerInjector
import shortcutinjection.ShortcutManagerHolder
import shortcutinjection.ShortcutRepositoryInjector
import app.shortcut.AppShortcutHandler
import shortcutupdates.AppShortcutsUpdater
import menu.actions.MenuActionHandler as SideMenuItemClickHandler
import sidemenuinjection.SideMenuAnalyticsInjector
import sidemenuinjection.SideMenuUrlProviderHolder
import app.links2.ActionListParser as SideMenuItemParser
import drawer.badge.BadgeMenuItemView as SideMenuTracker
import smartlock.SmartLockPromptInfo
import smartlock.SmartLockRequest
import smartlockclient.SmartLockCredentialsClient
import storylyconfig.PeltedorConfigInjector
import storylyfilter.PeltedorPageFilter
import tabbarmessages.HashChangeMessage
import timekeeping.CurrentTimeSource
import timestamp.CurrentTimestampProvider
import timing.ElapsedTimer
import androidx.transition.TransitionManager
import app.uri.UriUtils as UriWrapper
import app.permissions.PendingCall as LoadUrlCallback
import com.tormebex.common.util.Converter as Mapper
import strings.StringUtils as Strings
import vectoricons.AnimatedIcon
import peltedor.web.PeltedorWebViewClient as WebViewCallbackListener
import com.tormebex.sports.android.activities.DeferredActivityTask as DelayedRevealRunnable
import com.tormebex.sports.android.activities.NavigationEventHandler as PeltedorActionCallback
import com.tormebex.sports.android.activities.PipModeChangedRunnable as PictureInPictureModeRunnable
import com.tormebex.sports.android.activities.ShowMessageConsumer as SideMenuItemCallback
import com.tormebex.sports.android.activities.StatusObserver as FragmentEventObserver
import com.tormebex.sports.android.activities.VegasModeHandler as TabSelectionCallback
import webtracking.RootPageListener
import webtracking.WebPerformanceListener
import listener.WebViewListener
import app.analytics2.BrowserInfoAnalytics as WebBrowserAnalytics
import androidx.lifecycle.ViewModelProvider
import app.modules.yesno.GameViewModelOwner
import app.modules.yesno.presentation.YesNoViewModel
import base.app.yesno.flow.FlowViewModel
import com.tormebex.yesno.ContainerBasedYesNoGame
import event.Event

/**
 * Acts as the presenter's view and as the host for the live TV page, toolbar, drawer, content
 * offset, orientation, initial page loading, async side menu inflation, toolbar stub inflation and
 * the game's view model; code that reaches the activity through the presenter casts presenter.view
 * back to MainActivity.
 */
@Instrumented
class MainActivity : CompatActivity(),
    MainView,
    LiveTvPage,
    ToolbarController,
    DrawerDisplayer,
    ContentOffsetController,
    OrientationState,
    InitialPageLoader,
    AsyncViewInflater.OnInflateFinishedListener,
    ViewStub.OnInflateListener,
    GameViewModelOwner {

    /**
     * Set in onCreate only when the overlay feature flag is on, so it stays null when the widget
     * is hidden.
     */
    var peltedorSegmentFlowProvider: PeltedorSegmentFlowProvider? = null

    /**
     * Created in onCreate before attachWebView runs, only when the overlay feature is enabled;
     * attachWebView dereferences it with !! under the same flag, so the flag must not change
     * between the two.
     */
    var javaScriptEvaluator: JavaScriptEvaluator? = null
    /**
     * Added to the WebView's listeners in attachWebView and removed and cleared in detachWebView,
     * both only under the overlay feature flag.
     */
    var webViewJsBridge: WebViewCallbackListener? = null
    /**
     * Set to true by onBackPressed whenever back steps through the WebView's history rather than
     * leaving the screen.
     */
    var navigatedBackInWebView = false

    /**
     * Built alongside the segment flow provider in onCreate and, like it, left null when the
     * overlay feature is off.
     */
    var peltedorVisibilityFlowProvider: PeltedorVisibilityFlowProvider? = null

    /**
     * Assigned in onCreate before the presenter is built, because both the presenter and the
     * PUBLISH_MESSAGE action handler receive this instance.
     */
    lateinit var accountMessagePublisher: AccountMessagePublisher
    /**
     * Assigned partway through onCreate; handleIntent, the receivers, onStart and onDestroy all
     * read it, so any of them running before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: MainPresenter
    /**
     * Obtained from ViewModelProvider in onCreate just before the launch intent is handled, since
     * handleIntent, onBackPressed and onOptionsItemSelected read its isOpen flag.
     */
    override lateinit var yesNoViewModel: YesNoViewModel
    lateinit var toolbar: Toolbar
    lateinit var homeActionBar: ActionBar
    lateinit var drawerLayout: DrawerLayout
    /**
     * Mirrors the container's current WebView between attachWebView and detachWebView and is null
     * outside that span, so callers check it before loading pages.
     */
    var webView: WhWebView? = null
    lateinit var webViewContainer: WebViewContainer
    lateinit var drawerizer: Drawerizer
    /**
     * onPause and onResume act on the widget only when this is non-null.
     */
    var accountWidget: AccountWidget? = null
    lateinit var appBarLayout: AppBarLayout
    /**
     * Rebuilt on every attach with the base URL and a weak reference to the new WebView, and
     * cleared on detach.
     */
    var rootPageListener: RootPageListener? = null
    lateinit var sideMenuView: SideMenuView
    /**
     * Both animated icons are created near the end of onCreate; onInflateFinished picks one of
     * them from the inbox listener count.
     */
    lateinit var closeToMenuIcon: AnimatedIcon
    lateinit var closeToEnvelopeMenuIcon: AnimatedIcon

    /**
     * Read once from the config holder when the activity is constructed.
     */
    val configValues: Map<String, String> = ConfigProviderHolder.instance.webViewHeaders.headers

    /**
     * The same observable the presenter receives; onStart compares its current value with
     * LOGGED_IN before fetching the widget's balance.
     */
    val loginStatus: ObservableValue<LoginStatus> = LoginStatusInjector.loginStatus

    val configProvider: ConfigProvider = ConfigProviderHolder.instance

    /**
     * Used by launchOnboardingAndFinish, which passes a null argument.
     */
    val onboardingLauncher: ActivityLauncher = ActivityLauncher(OnboardingActivity::class.java)
    /**
     * Receives a deferred deep link URL in handleIntent.
     */
    val deepLinksLauncher: ActivityLauncher = ActivityLauncher(DeepLinksHandlerActivity::class.java)

    /**
     * Its events are observed for the activity's lifecycle from onCreate.
     */
    val fragmentLifecycleHelper: FragmentLifecycleHelper = FragmentLifecycleHelper()

    /**
     * Registered in onStart for the CHECK_GEOLOCATION action, the same action carried by the
     * PendingIntent that the alarm scheduler receives in onCreate; each delivery repeats the check
     * onCreate makes at start-up.
     */
    val geolocationCheckReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val mainPresenter = presenter
            val geolocationChecker = mainPresenter.geolocationChecker
            // When the checker reports it cannot check, the user is sent to onboarding and this
            // activity finishes; otherwise the check runs with a callback bound to the presenter.
            if (!geolocationChecker.canCheck()) {
                (mainPresenter.view as MainActivity).launchOnboardingAndFinish()
            } else {
                geolocationChecker.checkGeolocation(GeolocationCheckCallback(mainPresenter))
            }
        }
    }

    /**
     * Registered on the local broadcast bus in onStart for the config-updated action; it reacts
     * only when the presenter's upgrade status says an update is due.
     */
    val configUpdatedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val mainPresenter = presenter
            val upgradeStatus = mainPresenter.upgradeStatus
            if (upgradeStatus.isUpdateDue()) {
                // With config present the upgrade is mandatory: isOptional is false, so the
                // upgrade screen starts in a cleared task and this activity finishes. Without
                // config, isOptional is true and the upgrade screen simply opens on top of this
                // one.
                val isOptional = !upgradeStatus.isConfigPresent()
                val activity = mainPresenter.view as MainActivity
                val upgradeIntent = Intent(activity, ForceUpgradeActivity::class.java)
                // Limits the explicit upgrade intent to this app's own package.
                upgradeIntent.setPackage(activity.packageName)
                if (!isOptional) {
                    upgradeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(upgradeIntent)
                if (!isOptional) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Built at construction with the shared action dispatcher and a navigation-config parser;
     * onStart registers it for five actions, and handleIntent also calls it directly for any
     * intent that carries an action.
     */
    val actionReceiver: ActionReceiver =
        ActionReceiver(ActionDispatcherProvider.dispatcher, ExposedActionParserInjector.createNavigationConfig())

    /**
     * Registered in onStart for the place-bet-success action and unregistered in onStop.
     */
    val betPlacedReceiver: BetPlacedReceiver = BetPlacedReceiver(this)

    /**
     * Registered in onStart with the receiver's own filter and unregistered in onStop.
     */
    val inAppMessageReceiver: InAppMessageReceiver = InAppMessageReceiver(this)

    /**
     * Added whenever handleIntent shows the loading view and loads a URL; on a finished page it
     * reveals the content only if it is still hidden, so repeated calls do no harm. It stays
     * attached until detachWebView.
     */
    val pageFinishedListener: WebViewListener = object : WebViewListener {
        override fun onPageFinished(url: String) {
            val container = webViewContainer
            if (!container.isContentShown) {
                container.showContent()
            }
        }
    }

    /**
     * Only the render-process loss of the WebView this activity tracks is handled; it answers
     * false for any other WebView.
     */
    val renderProcessGoneListener: WebViewListener = object : WebViewListener {
        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            val activity = this@MainActivity
            // Recovery order: detach clears listeners, the bus and the container's WebView; the
            // container builds a new WebView; attach reconnects listeners and the bus; content is
            // shown; handleDeepLink(null) lets the presenter load a page again.
            if (view === activity.webView) {
                activity.detachWebView()
                activity.webViewContainer.setupWebView(activity)
                activity.attachWebView()
                activity.webViewContainer.showContent()
                activity.presenter.handleDeepLink(null)
                return true
            }
            return false
        }
    }

    /**
     * Takes the four performance trackers from their injectors once, at construction; attached to
     * and removed from each WebView together with the other listeners.
     */
    val webPerformanceListener: WebPerformanceListener = WebPerformanceListener(
        configProvider,
        MainElementsPerformanceTrackerInjector.tracker.value,
        NavigatedPagesPerformanceTrackerInjector.tracker.value,
        AppStartPerformanceTrackerInjector.tracker.value,
        DeeplinkHandlerPerformanceTrackerInjector.tracker.value
    )

    /**
     * One handler serves every topic the activity subscribes to, both in onCreate and for the side
     * menu's topics; its load tracker watches only the five listed component types, matched by
     * component name.
     */
    val messageHandler: TopicMessageHandler = TopicMessageHandler(
        MessageParser(),
        WebComponentLoadTracker(
            setOf(
                WebComponentType.CAROUSEL,
                WebComponentType.BANNER,
                WebComponentType.BOTTOM_TOOLBAR,
                WebComponentType.SPORTS_CARDS,
                WebComponentType.BET_SLIP
            ).map { it.getComponentName() }.toSet(),
            ComponentTimer(),
            WebComponentAnalyticsModule.webComponentAnalytics,
            ComponentEventParser()
        ),
        ActionDispatcherProvider.dispatcher,
        JsonMapperInjector.jsonMapper()
    )

    /**
     * Reads the installation UUID once, while the activity is being constructed, and hands it to
     * the feedback manager.
     */
    val inAppFeedbackManager: InAppFeedbackManager = InstallationInjector.get().uuid().let { uuid ->
        InAppFeedbackManager(
            FeedbackInitializerInjector.instance(),
            FeedbackConfigHolder.accountIdProvider,
            AppInfoProvider(AppContextHolder.application),
            uuid
        )
    }

    /**
     * Attached to each new WebView in attachWebView; detachWebView detaches it and clears all of
     * its topic subscriptions.
     */
    val messageBus: MessageBus = MessageBus()

    /**
     * Filters pages by the story URL block list from the overlay config; passed to the overlay
     * widget in onCreate.
     */
    val peltedorPageFilter: PeltedorPageFilter = PeltedorPageFilter(PeltedorConfigInjector.get().storyUrlsBlockList)

    /**
     * Used once, in onPostCreate, for three tracking calls.
     */
    val webBrowserAnalytics: WebBrowserAnalytics = WebBrowserAnalyticsInjector.WEB_BROWSER_ANALYTICS.value

    /**
     * Reassigned in onCreate with the activity as context; LocalBroadcastManager.getInstance hands
     * back its single process-wide instance either way.
     */
    var localBroadcastBus: LocalBroadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.application)

    /**
     * Steps are tried in this order and the first that applies ends the method: a pending deferred
     * deep link, the skip-loading flag, an "extraUrl" extra, a URL the native matcher accepts, a
     * game link, a promotions link, then the presenter's deep link handling. Only when all of
     * those fall through is the data string loaded and any action forwarded to the action
     * receiver.
     */
    fun handleIntent(intent: Intent) {
        val mainPresenter = presenter
        val deferredDeepLinks = mainPresenter.deferredDeepLinkSource
        // consumeUrl reads the pending link and dropUrl then discards it, so the same deferred
        // link is launched at most once.
        val deferredDeepLink = deferredDeepLinks.consumeUrl()
        if (Strings.isNotEmpty(deferredDeepLink)) {
            deferredDeepLinks.dropUrl()
            val activity = mainPresenter.view as MainActivity
            activity.deepLinksLauncher.launch(activity, deferredDeepLink)
            return
        }

        var dataString: String? = intent.dataString
        // Stops early, after the deferred-link check, when the intent asks to skip loading.
        if (intent.getBooleanExtra("extraSkipLoading", false)) {
            return
        }
        val scheme = intent.scheme
        // For a shortcut launch the shortcut host is tracked and the data is cleared, so the later
        // steps see an empty data string and intent.dataString becomes null, which keeps the final
        // fallback from loading anything.
        if (scheme != null && "whAppShortcut" == intent.scheme) {
            if (intent.data != null && intent.data!!.host != null) {
                val host = intent.data!!.host
                (presenter.appShortcutHandler as AppShortcutHandler).trackShortcut(host)
            }
            intent.data = null
            dataString = ""
        }

        // An "extraUrl" extra, given as a Uri or as a string, takes precedence over the intent's
        // data.
        val uriExtra = getUriExtra(intent)
        if (uriExtra != null) {
            val url = uriExtra.toString()
            val originalAction = intent.getStringExtra("extraOriginalAction")
            // A full-page navigation in home disables home navigation and opens the URL directly;
            // any other origin goes through the side menu router with a callback bound to the same
            // URL.
            if (InterceptAction.FULL_PAGE_NAVIGATION_IN_HOME.nativeAction == originalAction) {
                presenter.setHomeNavigationEnabled(false)
                presenter.openUrl(url)
            } else {
                val request = NavigationRequest(url, true, false)
                val callback = LoadUrlCallback(presenter, url)
                presenter.sideMenuRouter.navigate(request, callback)
            }
            // Stored as the activity's intent so that later reads of getIntent, such as
            // loadInitialPage, see this one.
            setIntent(intent)

            // For the betslip reload data string the presenter's selection id is read from the
            // "sel" parameter of the extra URL; with an extra URL ending in ?sel=123 the id read
            // is the value of sel, and with any other data string the selection id is left as it
            // was.
            val reloadUrl = getUriExtra(intent).toString()
            if ("whNative://main/reload/betslip" == dataString) {
                presenter.selectionId = (presenter.uriWrapper as UriWrapper).readQueryParameter(reloadUrl, "sel")
            }
            return
        }

        // orEmpty passes "" to the matcher when the intent has no data.
        val isNativeUrl = presenter.nativeUrlMatcher.matches(dataString.orEmpty())
        if (isNativeUrl) {
            var url: String? = null
            if (dataString != null) {
                // The target is the data string's "url" query parameter; with none, the page is
                // reloaded only if the presenter reports it was never loaded.
                url = (presenter.uriWrapper as UriWrapper).readQueryParameter(dataString, "url")
            }
            if (url != null) {
                val activity = presenter.view as MainActivity
                if (activity.webView != null) {
                    // The loading view stays up until pageFinishedListener reveals the content on
                    // the next finished page.
                    activity.webViewContainer.loadingView.visibility = View.VISIBLE
                    activity.webView!!.addWebViewListener(activity.pageFinishedListener)
                    activity.presenter.openUrl(url)
                }
            } else if (!presenter.isPageLoaded) {
                presenter.reloadPage()
            }
            return
        }

        // Opens the native game by setting the view model's flag and posting a fresh one-shot
        // Event for its observers.
        if (dataString != null && dataString.startsWith("whNative://yesno")) {
            yesNoViewModel.isOpen = true
            yesNoViewModel.openEvent.value = Event(Unit)
            return
        }
        // Promotions links end handling here without loading anything.
        if (dataString != null && dataString.startsWith("whNative://promotions")) {
            return
        }
        // A true result means the presenter consumed the link as a deep link.
        if (presenter.handleDeepLink(dataString)) {
            return
        }
        // Read again from the intent rather than from dataString, because the shortcut branch may
        // have cleared the intent's data.
        val currentDataString = intent.dataString
        if (currentDataString != null && webView != null) {
            webViewContainer.loadingView.visibility = View.VISIBLE
            webView!!.addWebViewListener(pageFinishedListener)
            presenter.openUrl(currentDataString)
        }
        // The intent is handed straight to the action receiver, so an action on the launch or new
        // intent goes through the same branches as a broadcast.
        if (intent.action != null) {
            actionReceiver.onReceive(this, intent)
        }
    }

    /**
     * Stops listening for WebView events and releases the container's WebView.
     *
     * Call [attachWebView] to listen again.
     */
    fun detachWebView() {
        // Every step runs only when a WebView is attached; the two fields are cleared in every
        // case.
        val view = webView
        if (view != null) {
            view.removeWebViewListener(pageFinishedListener)
            webView!!.removeWebViewListener(webPerformanceListener)
            webView!!.removeWebViewListener(renderProcessGoneListener)
            webView!!.removeWebViewListener(rootPageListener)
            // Under the same flag as attachWebView, the JS bridge is removed and the evaluator
            // lets go of the WebView.
            if (PeltedorConfigInjector.get().featureEnabled) {
                webView!!.removeWebViewListener(webViewJsBridge)
                val evaluator = javaScriptEvaluator
                if (evaluator != null) {
                    evaluator.webView = null
                }
                webViewJsBridge = null
            }
            val currentWebView = webView!!
            val bus = messageBus
            // Resets the bus's web side, detaches its status provider from this WebView, drops its
            // status callback and clears every topic subscription, including the ones made in
            // onCreate and onInflateFinished.
            bus.webMessageBus.init()
            val jsBridge = bus.statusProvider
            jsBridge.detach(currentWebView)
            jsBridge.onStatusChanged = null
            bus.subscribers.clear()
            // The container destroys the WebView only after every listener and the bus have let go
            // of it.
            webViewContainer.destroyWebView()
        }
        rootPageListener = null
        webView = null
    }

    /**
     * When the activity is already finishing, nothing is launched and an exception is sent to the
     * error reporter; otherwise onboarding starts and this activity finishes.
     */
    fun launchOnboardingAndFinish() {
        if (isFinishing) {
            ErrorReporterHolder.provider.report(Exception("Activity was finishing"))
        } else {
            onboardingLauncher.launch(this, null)
            finish()
        }
    }

    /**
     * Locked keeps the drawer closed; LOCK_MODE_UNDEFINED hands the lock mode back to the drawer's
     * default.
     */
    override fun setDrawerLocked(locked: Boolean) {
        drawerLayout.setDrawerLockMode(
            if (locked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNDEFINED
        )
    }

    /**
     * Before the first layout bottom is 0, so the bar is measured with two UNSPECIFIED specs (mode
     * 0, size 0) and its natural height is used instead; after layout, the bar's bottom edge is
     * the height.
     */
    override fun appBarHeight(): Int {
        var bottom = appBarLayout.bottom
        if (bottom == 0) {
            appBarLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
            bottom = appBarLayout.measuredHeight
        }
        return bottom
    }

    // The live TV's host (BettingTvFragment): the docked player sits below the app bar and pushes
    // the web content down by its height; its lock locks the drawer.
    override fun getToolbarHeight(): Int = appBarHeight()

    /**
     * Same as updateContentTopOffset, exposed under the content offset controller's name.
     */
    override fun setContentOffset(offset: Int) = updateContentTopOffset(offset)

    /**
     * Reports and sets the activity's requested orientation for the orientation state interface.
     */
    override fun getOrientation(): Int = requestedOrientation

    override fun setOrientation(orientation: Int) {
        requestedOrientation = orientation
    }

    /**
     * Same as setDrawerLocked, exposed under the live TV host's name.
     */
    override fun setLocked(locked: Boolean) = setDrawerLocked(locked)

    /**
     * Callback of the async inflation started in onCreate: the inflated view becomes the side menu
     * and is added to the drawer, and the drawer-dependent setup that could not run in onCreate
     * happens here.
     */
    override fun onInflateFinished(view: View) {
        sideMenuView = view as SideMenuView
        drawerLayout.addView(sideMenuView, sideMenuView.layoutParams)
        drawerLayout.addDrawerListener(DrawerStateListener(this))

        homeActionBar.show()
        homeActionBar.setDisplayHomeAsUpEnabled(true)
        val navigationIcon: Drawable? = toolbar.navigationIcon
        // A running navigation icon animation is stopped before the home indicator is replaced.
        if (navigationIcon != null && navigationIcon is Animatable) {
            navigationIcon.stop()
        }

        // A non-zero listener count on the inbox counter picks the envelope variant; the chosen
        // animation starts at once.
        val indicator = if (presenter.inboxCounter.listenerCount > 0) {
            closeToEnvelopeMenuIcon
        } else {
            closeToMenuIcon
        }
        homeActionBar.setHomeAsUpIndicator(indicator)
        indicator.start()

        val sideMenu = sideMenuView
        val application = AppContextHolder.application
        // The side menu analytics instance is fetched twice, once for the tracker and once for the
        // drawer wrapper.
        val sideMenuTracker = SideMenuTracker(application, SideMenuAnalyticsInjector.get())
        val sideMenuAnalytics = SideMenuAnalyticsInjector.get()
        val actionDispatcher = ActionDispatcherProvider.dispatcher
        val itemParser = SideMenuItemParser(JsonMapperInjector.jsonMapper(), ActionDeserializer())
        val urlProvider = SideMenuUrlProviderHolder.urlProvider
        val uriWrapper = UriWrapper()
        val actionTransformer = DrawerConfigurationHolder.configuration.actionTransformer
        val itemClickHandler = SideMenuItemClickHandler(
            this, actionDispatcher, itemParser, urlProvider, uriWrapper, actionTransformer
        )
        // From this point drawerizerOrNull returns the wrapper instead of null.
        drawerizer = Drawerizer(sideMenu, this, sideMenuTracker, sideMenuAnalytics, itemClickHandler)

        val mainPresenter = presenter
        val environmentName: String? = null // the config names no environment
        // With no environment name the footer shows an empty environment.
        val footerEnvironment = environmentName ?: ""
        val activity = mainPresenter.view as MainActivity
        activity.sideMenuView.footerText =
            activity.getString(R.string.footer_app_version, "4.6.1_GP", footerEnvironment, 339)
        val accountState = mainPresenter.loginStatusRepository.get()
        // The menu for the account state: the side menu CMS's menu (the fallback config's until fetched).
        if (accountState != null) (mainPresenter.view as MainActivity).drawerizer.updateMenu(SideMenuConfig.sideMenuRepository.provide())
        // The static drawable replaces the animated indicator set above and uses the same inbox
        // listener count rule.
        if (mainPresenter.inboxCounter.listenerCount > 0) {
            (mainPresenter.view as MainActivity).homeActionBar.setHomeAsUpIndicator(R.drawable.ic_menu_envelope)
        } else {
            (mainPresenter.view as MainActivity).homeActionBar.setHomeAsUpIndicator(R.drawable.ic_menu)
        }
        // Marks the end of main-page loading timing once the side menu is in place.
        mainPresenter.pageLoadingTiming.stopMainPageLoading()

        // Subscribe to the message bus topics that the side menu items refer to.
        val sportsbookTopics = SportsbookTopic.values()
        // Only items whose data has a "topic" key take part; each value is cast to String, so a
        // non-string value throws, and a topic is subscribed when its web topic name equals one of
        // these values.
        val topicItems = sideMenuView.items.filter { it.data.containsKey("topic") }
        val topicNames = topicItems.map { it.data["topic"] as String }.toTypedArray()
        val menuTopics = sportsbookTopics.filter { topicNames.contains(it.getTopicToUseInWeb()) }
        for (topic in menuTopics) {
            messageBus.subscribe(topic, messageHandler)
        }
    }

    override fun updateContentTopOffset(offset: Int) {
        // For example, a 168 px app bar and an offset of 40 give the web container a top margin of
        // 208 px; an offset of 0 keeps it just below the bar.
        val topMargin = appBarHeight() + offset
        val layoutParams = webViewContainer.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        webViewContainer.layoutParams = layoutParams
        // Animates the margin change on the container.
        TransitionManager.beginDelayedTransition(webViewContainer, null)
    }

    /**
     * The launch URL is chosen in this order: the "extraUrl" extra, the data string's "url" query
     * parameter, the data string as a deep link, and finally the data string itself, which may be
     * null when the intent has no data.
     */
    override fun loadInitialPage() {
        val intent = intent
        val uriExtra = getUriExtra(intent)
        val mainPresenter = presenter
        val dataString = intent.dataString
        var url: String? = null
        val extraUrl: String? = uriExtra?.toString()
        if (extraUrl != null) {
            mainPresenter.openUrl(extraUrl)
        } else {
            if (dataString != null) {
                url = (mainPresenter.uriWrapper as UriWrapper).readQueryParameter(dataString, "url")
            }
            if (url != null) {
                mainPresenter.openUrl(url)
            } else if (!mainPresenter.handleDeepLink(dataString)) {
                mainPresenter.openUrl(dataString)
            }
        }
    }

    override fun setAppBarHidden(hidden: Boolean) {
        // GONE removes the bar from layout entirely instead of leaving blank space.
        appBarLayout.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * Back is spent on the first thing that applies: an open side menu, a visible live TV player,
     * the open game, then the WebView's history; only if none applies does the activity's default
     * handling run.
     */
    override fun onBackPressed() {
        if (closeSideMenu(true)) {
            return
        }
        val bettingFragment = findBettingFragment()
        if (bettingFragment != null) {
            if (bettingFragment.isVisible) {
                // Back closes the live TV player first.
                bettingFragment.close()
                return
            }
        }
        if (yesNoViewModel.isOpen) {
            // The game's flow takes back: the screen shown goes back within the game, or asks first.
            ViewModelProvider(this)[FlowViewModel::class.java].backEvents().value = Event(Unit)
            return
        }
        val view = webView
        // Going back in the WebView is recorded in navigatedBackInWebView.
        if (view != null && view.canGoBack()) {
            webView!!.goBack()
            navigatedBackInWebView = true
            return
        }
        super.onBackPressed()
    }

    /**
     * The action bar size attribute is resolved again under the new configuration, and the
     * toolbar's minimum height follows it in pixels.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        val typedValue = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            toolbar.minimumHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(bundle: Bundle?) {
        // The loop runs at most once: the normal path breaks at once and a NoSuchFieldError from
        // enterMethod is swallowed, so tracing problems cannot stop onCreate.
        TraceMachine.startTracing("MainActivity")
        while (true) {
            try {
                TraceMachine.enterMethod(null, "MainActivity#onCreate", null)
                break
            } catch (e: NoSuchFieldError) {
                break
            }
        }
        super.onCreate(bundle)
        // The inflation request holds the activity through this weak reference; if it is already
        // cleared no request is queued.
        val reference: Reference<AsyncViewInflater.OnInflateFinishedListener> = WeakReference(this)

        // The drawer layout's main stub is inflated with the main layout, and the left and right
        // stubs are removed, because the side menu arrives through the async inflation below.
        setContentView(R.layout.drawer_layout)
        val group = findViewById<ViewGroup>(R.id.drawer_layout)
        val stub = group.findViewById<ViewStub>(R.id.drawer_main_content)
        stub.layoutResource = R.layout.activity_main
        stub.inflate()
        group.removeView(group.findViewById<ViewStub>(R.id.drawer_left))
        group.removeView(group.findViewById<ViewStub>(R.id.drawer_right))

        // The side menu is inflated off the main thread and delivered to onInflateFinished.
        val listener = reference.get()
        if (listener != null) {
            val inflater = AsyncViewInflater(this)
            val inflateThread = inflater.inflateThread
            // A pooled request is reused when one is available; otherwise a new one is made.
            var request = inflateThread.requestPool.acquire()
            if (request == null) {
                request = AsyncViewInflater.InflateRequest()
            }
            request.inflater = inflater
            request.layoutResId = R.layout.layout_side_menu
            request.parent = group
            request.callback = listener
            try {
                // put can block until the queue has room; an interruption is rethrown as a
                // RuntimeException.
                inflateThread.queue.put(request)
            } catch (e: InterruptedException) {
                throw RuntimeException("Failed to enqueue async inflate request", e)
            }
        }

        drawerLayout = findViewById(R.id.drawer_layout)
        toolbar = findViewById(R.id.toolbar)
        toolbar.title = ""
        appBarLayout = findViewById(R.id.main_appBar)
        delegate.setSupportActionBar(toolbar)
        // setSupportActionBar has just installed the toolbar, so supportActionBar is expected to
        // be non-null here.
        homeActionBar = supportActionBar!!
        val toolbarActions: View = findViewById<ViewStub>(R.id.mainToolbarActions)
        val animation: Animation = AnimationUtils.makeInAnimation(this, false)
        animation.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        // The toolbar actions stub is revealed one second later with a slide-in animation of the
        // platform's medium duration.
        toolbarActions.postDelayed(DelayedRevealRunnable(0, this, toolbarActions, animation), ONE_SECOND_MILLIS)
        FragmentCallbacksRegistrar(applicationContext, supportFragmentManager)
        Lorrovia.updateFragmentManager(supportFragmentManager)
        webViewContainer = findViewById(R.id.main_webViewContainer)
        val peltedorWidget = findViewById<PeltedorWidget>(R.id.peltedor_view)
        // With the overlay feature on, a JS evaluator and two flows are built on the lifecycle's
        // coroutine scope, which is cancelled when the activity is destroyed: segments follow
        // NAVIGATION_PAGE_CHANGED, and visibility follows the search-opened, search-closed and
        // my-bets-opened topics.
        val peltedorEnabled = PeltedorConfigInjector.get().featureEnabled
        val bus = messageBus
        val activityLifecycle = lifecycle
        if (peltedorEnabled) {
            val evaluator = JavaScriptEvaluator()
            javaScriptEvaluator = evaluator
            val segmentScope = activityLifecycle.coroutineScope
            val jsonMapper = JsonMapperInjector.jsonMapper()
            val segmentScripts = PeltedorConfigInjector.get().peltedorSegments
            val segmentScriptRepository = SegmentScriptRepository(segmentScripts)
            val segmentProvider = JsSegmentProvider(evaluator, segmentScriptRepository, jsonMapper)
            val segmentFlowProvider = PeltedorSegmentFlowProvider(
                segmentProvider, segmentScope, SportsbookTopic.NAVIGATION_PAGE_CHANGED, bus
            )
            peltedorSegmentFlowProvider = segmentFlowProvider
            val visibilityScope = activityLifecycle.coroutineScope
            val visibilityTopics = listOf(
                SportsbookTopic.SEARCH_OPENED,
                SportsbookTopic.SEARCH_CLOSED,
                SportsbookTopic.MY_BETS_OPENED
            )
            val visibilityMapper = PeltedorVisibilityMapper()
            val visibilityFlowProvider = PeltedorVisibilityFlowProvider(
                visibilityTopics, bus, JsonMapperInjector.jsonMapper(), visibilityMapper, visibilityScope
            )
            peltedorVisibilityFlowProvider = visibilityFlowProvider
            peltedorWidget.bind(
                PeltedorConfigInjector.get(),
                LoginStatusFlowProvider(LoginStatusInjector.loginStatus),
                segmentFlowProvider,
                peltedorPageFilter,
                visibilityFlowProvider,
                AccountIdProviderInjector.accountIdProvider,
                PeltedorActionCallback(this)
            )
        } else {
            // With the feature off the widget is hidden and both flow providers stay null.
            peltedorWidget.visibility = View.GONE
        }
        // Must follow the evaluator's creation above, because attachWebView dereferences it when
        // the feature is on.
        attachWebView()

        val loginStatusObservable = LoginStatusInjector.loginStatus
        val accountInfoRepository = AccountInfoRepositoryInjector.getRepository()
        val balanceRepository = BalanceRepositoryInjector.getRepository()
        val locale = Locale.getDefault()
        val balanceFormatter = BalanceFormatter(locale)
        val timestampProvider = CurrentTimestampProvider()
        accountMessagePublisher = AccountMessagePublisher(
            bus, loginStatusObservable, accountInfoRepository, balanceRepository, balanceFormatter, timestampProvider
        )
        val handler = messageHandler
        // Every web topic below goes to the single shared messageHandler.
        bus.subscribe(SportsbookTopic.BALANCE_UPDATE, handler)
        bus.subscribe(SportsbookTopic.REFRESH_BALANCE, handler)
        bus.subscribe(SportsbookTopic.BETSLIP_NOTIFICATION_REQUESTED, handler)
        bus.subscribe(SportsbookTopic.SHOW_DEPOSIT, handler)
        bus.subscribe(SportsbookTopic.BETSLIP_OPENED, handler)
        bus.subscribe(SportsbookTopic.BETSLIP_CLOSED, handler)
        bus.subscribe(SportsbookTopic.BETSLIP_PLACE_BET_SUCCESS, handler)
        bus.subscribe(SportsbookTopic.SIDEMENU_OPEN, handler)
        bus.subscribe(SportsbookTopic.BETSLIP_INIT_COMPLETE, handler)
        bus.subscribe(SportsbookTopic.OB_SESSION_STATE, handler)
        bus.subscribe(SportsbookTopic.COMPONENT_LOAD, handler)
        bus.subscribe(SportsbookTopic.COMPONENT_READY, handler)
        // The same topic later feeds the tab bar's badge counts.
        val betslipIntegrationTopic = SportsbookTopic.BETSLIP_INTEGRATION_STATE
        bus.subscribe(betslipIntegrationTopic, handler)

        val geolocationChecker = GeolocationCheckerFactory.getChecker(applicationContext)
        val appContext: Context = AppContextHolder.application
        val checkGeolocationIntent = Intent(InterceptAction.CHECK_GEOLOCATION.nativeAction)
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A broadcast with request code 0 and the CHECK_GEOLOCATION action, which is the action
        // geolocationCheckReceiver is registered for in onStart.
        val pendingIntent = PendingIntent.getBroadcast(
            appContext, 0, checkGeolocationIntent, PendingIntent.FLAG_IMMUTABLE
        )
        val currentTimeSource = CurrentTimeSource()
        // The holder's preferences are filled on first use from the default shared preferences;
        // the throw below covers the case where it is still null after that.
        if (geoblock.factory.GeolocationPreferencesHolder.preferences == null) {
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
            geoblock.factory.GeolocationPreferencesHolder.preferences = SharedPreferencesPersistence(defaultSharedPreferences)
        }
        val persistence = geoblock.factory.GeolocationPreferencesHolder.preferences
            ?: throw UninitializedPropertyAccessException(
                "lateinit property sharedPreferencesPersistence has not been initialized"
            )
        val geolocationCheckRepository = GeolocationCheckRepository(persistence)
        val checkInterval = GeolocationDefaults.defaultInstance.checkIntervalInMins
        // The policy decides from the current time, the last stored check and the configured
        // interval in minutes whether a check is due.
        val geolocationCheckPolicy = GeolocationCheckPolicy(currentTimeSource, geolocationCheckRepository, checkInterval)
        val geolocationScheduler = GeolocationAlarmScheduler(alarmManager, pendingIntent, geolocationCheckPolicy)

        val mainConfigProvider = configProvider
        val navigationState = NavigationStateHolder.navigationState
        val accountApi = AccountApi(AccountRequestBuilder())
        val fetcherAccountInfoRepository = AccountInfoRepositoryInjector.getRepository()
        val apiClient = ApiClientInjector.createPreferenceStore()
        val fetcherErrorReporter = ErrorReporterHolder.provider
        // The account info mapper passes strings through unchanged.
        val accountInfoMapper = AccountInfoMapper<String, String> { it }
        val balanceMapper = BalanceMapper()
        val accountBalanceMapper = AccountBalanceMapper(balanceMapper)
        val accountInfoFetcher = AccountInfoFetcher(
            accountApi, fetcherAccountInfoRepository, apiClient, fetcherErrorReporter, accountInfoMapper,
            accountBalanceMapper
        )
        // A push notification provider must already be set by this point, or onCreate fails with
        // IllegalStateException.
        val pushNotificationProvider = com.tormebex.sports.config.modules.PushNotificationProviderHolder.provider
            ?: throw IllegalStateException("PushNotificationProvider must be initialized!")
        val pushRegistration = PushRegistrationHolder.defaultComponent
        val publisher = accountMessagePublisher
        val radioObservable = ObservableInjector.radioStatusObservable.value
        val liveTvState = LiveTvStateHolder.liveTvState
        val liveTvRepository = LiveTvRepositoryInjector.get()
        val liveTvController = LiveTvController(this, liveTvState, liveTvRepository)
        val shortcutRepository = ShortcutRepositoryInjector.get()
        val shortcutManager = ShortcutManagerHolder.shortcutManager
        val shortcutsUpdater = AppShortcutsUpdater(shortcutRepository, shortcutManager)
        val jsonMapper = JsonMapperInjector.jsonMapper()
        val upgradeStatus = app.startup.AppFactories.createAppUpdateValidator()
        val uriWrapper = UriWrapper()
        val errorReporter = ErrorReporterHolder.provider
        val elapsedTimer = ElapsedTimer()
        val mainElementsTracker = MainElementsPerformanceTrackerInjector.tracker.value
        val pictureInPictureAvailability = PictureInPictureAvailability(AppContextHolder.application)
        val navigationAnalytics = NavigationAnalyticsHolder.analytics
        val pipInfoAvailability = PictureInPictureAvailability(AppContextHolder.application)
        val preferences: SharedPreferences = DefaultPreferences.getDefaultSharedPreferences(AppContextHolder.application)
        // The count of shown picture-in-picture hints is stored under this key with a default of 0
        // and capped by the live TV config's display limit.
        val pipInfoCounterRepository = PreferenceRepository(preferences, "pipInfoCounterRepositoryKey", 0)
        val pipInfoDisplayLimit = LiveTvConfigInjector.get().pipInfoDisplayLimit
        val pipInfoCounter = PipInfoCounter(pipInfoCounterRepository, pipInfoDisplayLimit)
        val pictureInPictureInfoFilter = PictureInPictureInfoFilter(pipInfoAvailability, pipInfoCounter)
        val loginPreferenceRepository = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()
        val encryptor = EncryptorInjector.get()
        val biometricManager = BiometricManager.from(AppContextHolder.application)
        val fingerprintSupport = FingerprintSupport()
        val biometricConfiguration = com.tormebex.sports.config.modules.BiometricConfigHolder.biometricConfiguration
            ?: throw UninitializedPropertyAccessException(
                "lateinit property biometricConfiguration has not been initialized"
            )
        // The allowed authenticators come from the biometric config, which must already be set or
        // onCreate fails.
        val authenticators = BiometricAuthenticators.fromConfig(biometricConfiguration.supportedBiometrics)
        val biometricAvailabilityChecker = BiometricAvailabilityChecker(biometricManager, fingerprintSupport, authenticators)
        val biometricLoginCheck = BiometricLoginCheck(loginPreferenceRepository, encryptor, biometricAvailabilityChecker)
        // The shortcut handler must already be set in its holder, or onCreate fails.
        val appShortcutAnalytics = com.tormebex.sitestatus.configuration.WaitingRoomAndShortcutHolder.appShortcutHandler
            ?: throw UninitializedPropertyAccessException(
                "lateinit property appShortcutAnalytics has not been initialized"
            )
        val deferredDeepLinkProvider = DeferredDeepLinkProvider(
            DeferredDeepLinkRepositoryInjector.instance.value, loginStatusObservable
        )
        val presenterScope = activityLifecycle.coroutineScope
        val navigatedPagesTracker = NavigatedPagesPerformanceTrackerInjector.tracker.value
        val sessionTimer = SessionTimerInjector.get()
        val sportsAnalytics = SportsAnalyticsHolder(ComponentHolder.defaultComponent)
        // From here on the presenter is available to the receivers, handleIntent and the lifecycle
        // callbacks.
        presenter = MainPresenter(
            this,
            geolocationChecker,
            geolocationScheduler,
            mainConfigProvider,
            loginStatusObservable,
            navigationState,
            accountInfoFetcher,
            pushNotificationProvider,
            pushRegistration,
            publisher,
            radioObservable,
            liveTvController,
            liveTvState,
            shortcutsUpdater,
            jsonMapper,
            shortcutManager,
            upgradeStatus,
            uriWrapper,
            errorReporter,
            elapsedTimer,
            mainElementsTracker,
            pictureInPictureAvailability,
            navigationAnalytics,
            pictureInPictureInfoFilter,
            biometricLoginCheck,
            appShortcutAnalytics,
            deferredDeepLinkProvider,
            presenterScope,
            navigatedPagesTracker,
            sessionTimer,
            sportsAnalytics
        )

        val bottomTabBar = findViewById<ComposeView>(R.id.bottomTabBar)
        // Emits the hash of each HASH_CHANGE message and starts from "".
        val hashChangeFlow = TopicStateFlow(
            "",
            bus,
            HashChangeMessage::class.java,
            SportsbookTopic.HASH_CHANGE,
            JsonMapperInjector.jsonMapper(),
            { message: HashChangeMessage -> message.hash },
            ErrorReporterHolder.provider,
            null
        )
        // Badges start at zero bets and zero my-bets and are then taken from each betslip
        // integration state message.
        val initialBadgeState = BetslipBadgeState(0, 0)
        val badgeJsonMapper = JsonMapperInjector.jsonMapper()
        val badgeMapper = { state: BetslipIntegrationState -> BetslipBadgeState(state.betsCount, state.myBetsCount) }
        val badgeErrorReporter = ErrorReporterHolder.provider
        val deeplinkHandlerTracker = DeeplinkHandlerPerformanceTrackerInjector.tracker.value
        bottomTabBar.bindTabBar(
            hashChangeFlow,
            TopicStateFlow(
                initialBadgeState,
                bus,
                BetslipIntegrationState::class.java,
                betslipIntegrationTopic,
                badgeJsonMapper,
                badgeMapper,
                badgeErrorReporter,
                deeplinkHandlerTracker
            ),
            TabSelectionCallback(this)
        )
        // Now fetched with the activity as context.
        localBroadcastBus = LocalBroadcastManager.getInstance(this)

        val mainPresenter = presenter
        // These five registrations are undone one for one in onDestroy.
        mainPresenter.loginStatusRepository.addObserver(mainPresenter)
        mainPresenter.accountFetcher.listener = mainPresenter.accountObserver
        mainPresenter.liveTvState.addObserver(mainPresenter.liveTvStateObserver)
        mainPresenter.inboxCounter.addObserver(mainPresenter.inboxCountListener)
        mainPresenter.radioStatusSource.addObserver(mainPresenter.radioCallback)

        val geolocatingPresenter = presenter
        val presenterGeolocationChecker = geolocatingPresenter.geolocationChecker
        // The same decision the geolocation receiver makes, run once at start-up: onboarding when
        // a check is not possible, otherwise a check with the presenter callback.
        if (!presenterGeolocationChecker.canCheck()) {
            (geolocatingPresenter.view as MainActivity).launchOnboardingAndFinish()
        } else {
            presenterGeolocationChecker.checkGeolocation(GeolocationCheckCallback(geolocatingPresenter))
        }

        val briveNexPresenter = presenter
        // A dialog is shown when the presenter's support check reports that OS support is dropped.
        if (briveNexPresenter.briveNexSupportCheck.isOsSupportDropped) {
            val activity = briveNexPresenter.view as MainActivity
            BriveNexSupportDialogFragment().show(activity.supportFragmentManager, "BriveNexSupportDialogTag")
        }
        // Places the web content just below the app bar with no extra offset.
        updateContentTopOffset(0)
        // The view model must exist before handleIntent, which may open the game.
        yesNoViewModel = ViewModelProvider(this)[YesNoViewModel::class.java]
        ContainerBasedYesNoGame(R.id.main_nativeContentContainer, this, yesNoViewModel, this)
        val launchIntent = intent
        handleIntent(launchIntent)
        // The start page loads only when there is no "extraUrl" extra; with one, handleIntent has
        // already navigated to it.
        if (getUriExtra(launchIntent) == null) {
            presenter.loadStartPage()
        }

        // The dispatcher is shared, so these handlers, bound to this activity's publisher and
        // presenter, are replaced by a later onCreate and removed in onDestroy.
        val actionDispatcher = ActionDispatcherProvider.dispatcher
        actionDispatcher.handlers.put(
            ActionType.PUBLISH_MESSAGE,
            PublishMessageActionHandler(accountMessagePublisher, UriWrapper())
        )
        actionDispatcher.handlers.put(
            ActionType.MESSAGE_BUS_CALLBACK,
            MessageBusCallbackActionHandler(UriWrapper(), presenter)
        )
        actionDispatcher.register(
            ActionType.SIDE_MENU_ITEM,
            SideMenuItemActionHandler(UriWrapper(), SideMenuItemCallback(this))
        )
        bus.subscribe(SportsbookTopic.GOT_LOGIN_STATE, handler)
        closeToMenuIcon = AnimatedIcon.create(applicationContext, R.drawable.animated_close_to_menu)
        closeToEnvelopeMenuIcon = AnimatedIcon.create(applicationContext, R.drawable.animated_close_to_envelope_menu)
        // Fragment events are observed for this activity's lifecycle.
        fragmentLifecycleHelper.events.observe(this, FragmentEventObserver())

        val smartLockPresenter = presenter
        // When the presenter's smart lock check passes, stored credentials are requested with
        // default prompt info and no stored login preset.
        if (smartLockPresenter.smartLockCheck.isValid()) {
            val activity = smartLockPresenter.view as MainActivity
            val credentialsClient = SmartLockInjector.get().create(activity)
            val promptInfo = SmartLockPromptInfo()
            val request = SmartLockRequest(promptInfo, StoredLoginDefaults.NONE, null, null)
            (credentialsClient as SmartLockCredentialsClient).requestCredentials(request)
        }
        TraceMachine.exitMethod()
    }

    /**
     * Undoes onCreate's registrations: the three dispatcher handlers, the presenter's observers,
     * the WebView with its listeners and bus subscriptions, and the overlay SDK's state.
     */
    override fun onDestroy() {
        super.onDestroy()
        val actionDispatcher = ActionDispatcherProvider.dispatcher
        actionDispatcher.handlers.remove(ActionType.MESSAGE_BUS_CALLBACK)
        actionDispatcher.handlers.remove(ActionType.PUBLISH_MESSAGE)
        actionDispatcher.handlers.remove(ActionType.SIDE_MENU_ITEM)

        val mainPresenter = presenter
        mainPresenter.loginStatusRepository.removeObserver(mainPresenter)
        mainPresenter.accountFetcher.listener = null
        mainPresenter.liveTvState.removeObserver(mainPresenter.liveTvStateObserver)
        mainPresenter.inboxCounter.removeObserver(mainPresenter.inboxCountListener)
        mainPresenter.radioStatusSource.removeObserver(mainPresenter.radioCallback)
        detachWebView()
        Lorrovia.dismiss(this)
    }

    /**
     * When the native header config enables search, the toolbar's search view is shown and its
     * clicks go to a search listener; if that view is absent nothing changes.
     */
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        val mainPresenter = presenter
        if (mainPresenter.configProvider.nativeHeader.searchEnabled) {
            val activity = mainPresenter.view as MainActivity
            val toolbarSearch = activity.findViewById<View>(R.id.toolbarSearch)
            if (toolbarSearch != null) {
                toolbarSearch.visibility = View.VISIBLE
                toolbarSearch.setOnClickListener(SearchClickListener(activity))
            }
        }
    }

    /**
     * The side menu closes without animation before the new intent is handled. The stored intent
     * is replaced only in handleIntent's "extraUrl" branch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        closeSideMenu(false)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While the game is open the home button posts a close event to its flow instead of
        // opening the drawer.
        if (item.itemId == android.R.id.home && yesNoViewModel.isOpen) {
            // While the game is open, home closes it through the game's flow.
            ViewModelProvider(this)[FlowViewModel::class.java].closeEvents().value = Event(Unit)
            return true
        }
        if (item.itemId == android.R.id.home) {
            // Otherwise home opens the drawer and starts the presenter's analytics tracker.
            drawerLayout.open()
            presenter.analyticsTracker.start()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        val widget = accountWidget
        if (widget != null) {
            val noOpListener = NoOpBalanceUpdateListener.instance
            val accountPresenter = widget.presenter
            // While paused the widget's balance fetches go to a no-op listener; onResume restores
            // the presenter as the listener.
            accountPresenter.balanceFetcher = noOpListener
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The mode change is handed on to the UI thread.
        runOnUiThread(PictureInPictureModeRunnable(this, isInPictureInPictureMode))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Three browser and WebView tracking calls run once the activity has been created.
        val analytics = webBrowserAnalytics
        analytics.trackDefaultBrowser()
        analytics.trackWebViewVersion()
        analytics.trackInstalledBrowsers()
    }

    override fun onResume() {
        super.onResume()
        val widget = accountWidget
        if (widget != null) {
            widget.setBalanceUpdateListener(presenter)
        }
    }

    override fun onStart() {
        // The state monitor is told before super.onStart, and onStop mirrors this.
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        // The geolocation receiver is registered as not exported and every other receiver goes on
        // the local broadcast bus; onStop unregisters all five.
        ContextCompat.registerReceiver(this, geolocationCheckReceiver, IntentFilter(InterceptAction.CHECK_GEOLOCATION.nativeAction), ContextCompat.RECEIVER_NOT_EXPORTED)
        localBroadcastBus.registerReceiver(configUpdatedReceiver, IntentFilter(ConfigAction.CONFIG_UPDATED.value))
        localBroadcastBus.registerReceiver(
            betPlacedReceiver,
            IntentFilter(InterceptAction.BETSLIP_PLACE_BET_SUCCESS.nativeAction)
        )
        localBroadcastBus.registerReceiver(inAppMessageReceiver, InAppMessageReceiver.FILTER)
        val actionFilter = IntentFilter()
        actionFilter.addAction(InterceptAction.OPEN_LIVE_TV.nativeAction)
        actionFilter.addAction(InterceptAction.CLOSE_LIVE_TV.nativeAction)
        actionFilter.addAction(MenuIntentActions.CALL_US.action())
        actionFilter.addAction(MenuIntentActions.INBOX.action())
        actionFilter.addAction(InterceptAction.OPEN_PROMOTIONS.nativeAction)
        localBroadcastBus.registerReceiver(actionReceiver, actionFilter)

        val mainPresenter = presenter
        // The geolocation alarm runs only while started; onStop cancels it.
        mainPresenter.geolocationScheduler.schedule()
        val loggedIn = LoginStatus.LOGGED_IN
        // When the repository reports LOGGED_IN, account info is refreshed in a coroutine on the
        // presenter's scope.
        if (mainPresenter.loginStatusRepository.get() == loggedIn) {
            val scope = mainPresenter.coroutineScope
            scope.launch(scope.coroutineContext, CoroutineStart.DEFAULT) {
                mainPresenter.refreshAccountInfo()
            }
        }
        // The widget's balance is fetched only when the field's login status is LOGGED_IN and the
        // widget exists.
        if (loginStatus.get() == loggedIn) {
            val widget = accountWidget
            if (widget != null) {
                widget.presenter.fetchBalance()
            }
        }

        val loginStatusObservable = LoginStatusInjector.loginStatus
        val loginPreferenceRepository = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()
        val suggestRepository = BiometricLoginSuggestRepositoryInjector.repository.value
        val suggestHistory = BiometricSuggestHistory(suggestRepository)
        val biometricManager = BiometricManager.from(AppContextHolder.application)
        val fingerprintSupport = FingerprintSupport()
        val biometricConfiguration = com.tormebex.sports.config.modules.BiometricConfigHolder.biometricConfiguration
            ?: throw UninitializedPropertyAccessException(
                "lateinit property biometricConfiguration has not been initialized"
            )
        val authenticators = BiometricAuthenticators.fromConfig(biometricConfiguration.supportedBiometrics)
        val availabilityChecker = BiometricAvailabilityChecker(biometricManager, fingerprintSupport, authenticators)
        // The suggestion check is built afresh on every start from the login status, cached login
        // preferences, the suggestion history and biometric availability.
        val suggestCheck = BiometricLoginSuggestCheck(
            loginStatusObservable, loginPreferenceRepository, suggestHistory, availabilityChecker
        )
        val fragmentManager = supportFragmentManager
        if (suggestCheck.isValid()) {
            // The dialog is shown on every start for which the check passes.
            BiometricLoginSuggestDialog().show(fragmentManager, "BiometricLoginSuggestDialogTag")
        }
    }

    override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
        // Stops the geolocation alarm and unregisters the five receivers registered in onStart.
        presenter.geolocationScheduler.cancel()
        unregisterReceiver(geolocationCheckReceiver)
        localBroadcastBus.unregisterReceiver(actionReceiver)
        localBroadcastBus.unregisterReceiver(configUpdatedReceiver)
        localBroadcastBus.unregisterReceiver(betPlacedReceiver)
        localBroadcastBus.unregisterReceiver(inAppMessageReceiver)
    }

    override fun onUserLeaveHint() {
        val mainPresenter = presenter
        // Entering picture-in-picture happens only when live TV is playing and the checker reports
        // picture-in-picture both supported and enabled.
        if (mainPresenter.liveTvState.get() is LiveTvState.Playing) {
            val pictureInPictureChecker = mainPresenter.pictureInPictureChecker
            if (pictureInPictureChecker.isPipSupported() && pictureInPictureChecker.isEnabled()) {
                val activity: Activity = mainPresenter.view as MainActivity
                activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            }
        }
    }

    override fun closeDrawers() {
        drawerLayout.closeDrawers()
    }

    /**
     * Returns whether the start drawer was open; onBackPressed uses true as "back consumed".
     */
    fun closeSideMenu(animate: Boolean): Boolean {
        val isOpen = drawerLayout.isDrawerOpen(GravityCompat.START)
        if (isOpen) {
            drawerLayout.closeDrawer(GravityCompat.START, animate)
        }
        return isOpen
    }

    /**
     * A null container WebView leaves webView null and attaches nothing; otherwise the overlay
     * bridge and evaluator (when enabled), the render-loss, performance and root-page listeners,
     * and the message bus are tied to the new WebView.
     */
    fun attachWebView() {
        val containerWebView = webViewContainer.getWebView()
        webView = containerWebView
        if (containerWebView != null) {
            // The WebView is told not to handle back itself, so onBackPressed decides when to go
            // back in its history.
            containerWebView.setHandleBackButton(false)
            val view = webView!!
            val sportsbookUrl = ConfigProviderHolder.instance.applicationSettings.baseUrl
            // The root page listener gets the configured base URL and only a weak reference to the
            // WebView.
            rootPageListener = RootPageListener(sportsbookUrl, WeakReference(view))
            if (PeltedorConfigInjector.get().featureEnabled) {
                val webViewCallback = peltedor.web.WebViewCallback(this)
                val bridge = WebViewCallbackListener(webViewCallback)
                webViewJsBridge = bridge
                webView!!.addWebViewListener(bridge)
                javaScriptEvaluator!!.attach(webView!!)
            }
            webView!!.addWebViewListener(renderProcessGoneListener)
            webView!!.addWebViewListener(webPerformanceListener)
            webView!!.addWebViewListener(rootPageListener)
            messageBus.attach(webView!!)
        }
    }

    /** The side menu's drawer wrapper, or null until the side menu has been inflated. */
    fun drawerizerOrNull(): Drawerizer? = if (::drawerizer.isInitialized) drawerizer else null

    /**
     * Returns the fragment tagged "tagBettingFragment" only when it is a betting TV fragment;
     * otherwise null.
     */
    fun findBettingFragment(): BettingFragment? {
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("tagBettingFragment")
        if (fragment is BettingFragment) {
            return fragment
        }
        return null
    }

    /**
     * Handles the five local broadcast actions registered in onStart and any action on an intent
     * passed to handleIntent.
     */
    inner class ActionReceiver(
        actionDispatcher: ActionDispatcher,
        actionParser: ExposedActionParser,
    ) : BroadcastReceiver() {

        /**
         * The dispatcher and parser are kept under their performer and mapper interfaces.
         */
        val actionPerformer: ActionPerformer = actionDispatcher
        val actionMapper: Mapper<String, ExposedAction> = actionParser

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val activity = this@MainActivity
            // The call-us dialog is added with its own fragment transaction.
            if (MenuIntentActions.CALL_US.action() == action) {
                val fragmentManager = (activity.presenter.view as MainActivity).supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(CallUsDialog(), "CallUsDialogTag")
                transaction.commit()
            } else if (MenuIntentActions.INBOX.action() == action) {
                // The inbox opens as a separate activity with no argument.
                ActivityLauncher(InboxActivity::class.java).launch(activity, null)
            } else {
                val isOpenLiveTv = InterceptAction.OPEN_LIVE_TV.nativeAction == action
                val mapper = actionMapper
                val performer = actionPerformer
                if (isOpenLiveTv) {
                    // Live TV opens only when the "extraData" Uri converts to an action; a missing
                    // extra or a null conversion does nothing.
                    val data = intent.getParcelableExtra<Uri>("extraData")
                    if (data != null) {
                        val liveTvAction = mapper.convert(data.toString())
                        if (liveTvAction != null) {
                            performer.dispatchInContext(activity, liveTvAction)
                        }
                    }
                } else if (InterceptAction.CLOSE_LIVE_TV.nativeAction == action) {
                    performer.dispatchInContext(activity, LiveTvActions.CLOSE_LIVE_TV)
                } else if (InterceptAction.OPEN_PROMOTIONS.nativeAction == action) {
                    val data = intent.getParcelableExtra<Uri>("extraData")
                    if (data != null) {
                        // the page's own openBasecampView link goes as it is; a promotions page's url is wrapped in one
                        val promotionsAction = mapper.convert(if (data.scheme == "whsbkh") data.toString() else "whsbkh://?action=openBasecampView&url=${Uri.encode(data.toString())}")
                        if (promotionsAction != null) {
                            // Only the promotions action is posted to the UI thread before
                            // dispatch.
                            activity.runOnUiThread { performer.dispatchInContext(activity, promotionsAction) }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request code 0.
         */
        const val DEFAULT_REQUEST_CODE = 0

        @JvmField
        val ONE_SECOND_MILLIS: Long = TimeUnit.SECONDS.toMillis(1L)

        /**
         * Reads the "extraUrl" extra, given either as a [Uri] or as a string.
         *
         * @param intent the intent to read from
         * @return the uri, or null if the extra is missing
         */
        @JvmStatic
        fun getUriExtra(intent: Intent): Uri? {
            // The Uri form is read first; the string form is used only when no Uri is stored under
            // the key, and Uri.parse does not validate it.
            var extra: Uri? = intent.getParcelableExtra("extraUrl")
            if (extra == null) {
                val stringExtra = intent.getStringExtra("extraUrl")
                if (stringExtra != null) {
                    extra = Uri.parse(stringExtra)
                }
            }
            return extra
        }
    }
}
