/*
 * Hosts the main web view inside a drawer layout and acts as the view for MainPresenter. It also
 * wires a message bus between native code and the loaded page, builds the yes/no game, and routes
 * launch intents and deep links to web URLs, native links or the game. onCreate inflates the main
 * layout at once and the side menu in the background; onInflateFinished finishes the drawer setup
 * when that side menu arrives. The lifecycle callbacks come in pairs. onStart/onStop register and
 * unregister receivers and the geolocation navigator, onResume/onPause resume and pause the bus
 * and listeners, and onDestroy undoes what onCreate subscribed. Back and home presses are resolved
 * in a fixed priority across the drawer, the live TV player, the yes/no game and web history.
 */
package com.tormebex.android.activities

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AnimationUtils
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import base.lib.account.injector.AccountDetailsInjector
import base.lib.account.injector.AccountInfoInjector
import base.lib.account.injector.AppConfigInjector
import base.lib.account.injector.BalanceInjector
import base.lib.account.injector.CommonInjector
import base.lib.account.injector.LoginStatusInjector
import base.lib.account.injector.SessionInjector
import base.lib.account.mapper.AccountDataMapper
import base.lib.account.mapper.StringToBalanceConverter
import base.lib.account.service.AccountService
import base.lib.account.view.AccountWidgetView
import base.lib.app.context.AppContext
import base.lib.app.receiver.BetslipReceiver
import base.lib.common.Mapper
import base.lib.common.NullObjects
import base.lib.common.event.Event
import base.lib.common.injector.ActionDispatcherInjector
import base.lib.common.injector.BroadcastSenderInjector
import base.lib.common.navigation.ActionHandler
import base.lib.common.navigation.ActivityLauncher
import base.lib.common.navigation.Launcher
import base.lib.common.navigation.parser.ActionParser
import base.lib.common.observable.ValueObservable
import base.lib.common.scheduling.Scheduler
import base.lib.common.time.CurrentTimestampProvider
import base.lib.common.uri.UriWrapper
import base.lib.config.injector.ConfigInjector
import base.lib.config.provider.ConfigSource
import base.lib.config.provider.NativeTarget
import base.lib.deeplink.DeferredDeepLinkRepository
import base.lib.fragments.FragmentManagerBinder
import base.lib.json.injector.JsonMapperInjector
import base.lib.live.DefaultLiveSource
import base.lib.live.LiveSource
import base.lib.livetv.actions.LiveTvActions
import base.lib.livetv.betting.BettingFragment
import base.lib.livetv.host.AppBarHost
import base.lib.livetv.host.NativeContentHost
import base.lib.livetv.injector.LiveTvNavigatorInjector
import base.lib.livetv.injector.LiveTvStateInjector
import base.lib.livetv.page.LiveTvPage
import base.lib.livetv.page.LiveTvPageController
import base.lib.livetv.player.PlayerState
import base.lib.livetv.state.LiveTvState
import base.lib.messaging.MessageBus
import base.lib.messaging.callback.MessageBusCallbackAction
import base.lib.messaging.handler.MessageHandler
import base.lib.messaging.sportsbook.DefaultSportsbookBridge
import base.lib.messaging.sportsbook.SportsbookBridge
import base.lib.messaging.sportsbook.SportsbookMessageHandler
import base.lib.messaging.sportsbook.navigation.NavigationRequest
import base.lib.nsdk.geo.navigation.NavigationInProgressRepository
import base.lib.nsdk.geo.navigation.persistence.SharedPreferencesPersistence
import base.lib.nsdk.geo.navigation.persistence.injector.PersistenceInjector
import base.lib.nsdk.geo.scheduling.GeoLocationNavigator
import base.lib.nsdk.geo.settings.GeoLocationSettings
import base.lib.nsdk.geo.storage.factory.ScoreboardStorageFactory
import base.lib.nsdk.geo.timeout.GeoLocationTimeOutUseCase
import base.lib.nsdk.geo.timeout.TimeoutLogger
import base.lib.nsdk.sidemenu.SideMenuItem
import base.lib.nsdk.softversion.injector.SoftVersionInjector
import base.lib.pagetracking.PageLoadListener
import base.lib.sidemenu.DrawerDisplayer
import base.lib.sidemenu.SideMenu
import base.lib.sidemenu.config.SideMenuConfig
import base.lib.sidemenu.injector.SideMenuConfigurationInjector
import base.lib.sidemenu.injector.SideMenuItemsInjector
import base.lib.sidemenu.injector.SideMenuTrackerInjector
import base.lib.sidemenu.loader.SideMenuLoader
import base.lib.sidemenu.navigation.SideMenuNavigator
import base.lib.sidemenu.parser.SideMenuActionParser
import base.lib.sportsbook.actions.PublishMessageAction
import base.lib.sportsbook.deeplink.deferred.DeferredDeepLinkHandler
import base.lib.sportsbook.dialog.CallUsDialog
import base.lib.sportsbook.main.presenter.MainPresenter
import base.lib.sportsbook.main.view.MainView
import base.lib.sportsbook.menu.MenuUseCase
import base.lib.sportsbook.menu.injector.MenuSourceInjector
import base.lib.sportsbook.menu.injector.MenuStorageInjector
import base.lib.sportsbook.menu.injector.SideMenuConfigInjector
import base.lib.sportsbook.push.PushInjector
import base.lib.sportsbook.toolbar.ToolbarContainer
import base.lib.webview.client.listener.PageListener
import base.lib.webview.client.listener.PageListenerAdapter
import base.lib.webview.message.MessageFactory
import base.lib.yesno.YesNoContainer
import base.lib.yesno.YesNoGame
import base.lib.yesno.factory.YesNoViewModelFactory
import base.lib.yesno.flow.YesNoFlow
import base.lib.yesno.flow.YesNoFlowViewModel
import base.lib.yesno.flow.factory.YesNoFlowViewModelFactory
import base.lib.yesno.viewmodel.YesNoViewModel
import base.lib.yesno.viewmodel.screen.YesNoScreen
import com.google.android.material.appbar.AppBarLayout
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.login.model.LoginStatus
import com.tormebex.account.widget.AccountWidget
import com.tormebex.android.injector.DeferredDeepLinkRepositoryInjector
import com.tormebex.android.onboarding.activities.OnboardingActivity
import com.tormebex.config.activities.ForceUpgradeActivity
import com.tormebex.config.model.ConfigAction
import com.tormebex.config.model.InterceptAction
import com.tormebex.drawerizer.SideMenuWrapper
import com.tormebex.messagebus.NsdkMessageBus
import com.tormebex.messagebus.domain.SportsbookTopic
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxActivity
import com.tormebex.nsdk.sidemenu.view.SideMenuView
import com.tormebex.performance.injectors.PerformanceTrackerInjector
import com.tormebex.radio.RadioStatus
import com.tormebex.radio.injector.ObservableInjector
import com.tormebex.sports.android.R
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import com.tormebex.webview.widget.WebViewContainer
import com.tormebex.webview.widget.WhWebView
import com.tormebex.yesno.ContainerBasedYesNoGame
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import model.result.Outcome

/**
 * Implements the host interfaces that the presenter, live TV, side menu and yes/no game call back
 * into. The lateinit fields are set in onCreate, except sideMenuView, which is set only in
 * onInflateFinished. Reading sideMenuView before the background inflation completes throws.
 */
@Instrumented
class MainActivity : AppCompatActivity(), MainView, LiveTvPage, NativeContentHost, DrawerDisplayer, AppBarHost,
        ToolbarContainer, AsyncLayoutInflater.OnInflateFinishedListener, AppBarLayout.OnOffsetChangedListener,
        ViewStub.OnInflateListener, YesNoScreen.Host, YesNoContainer, TraceFieldInterface {

    companion object {
        val TAG: String = MainActivity::class.java.simpleName
        /**
         * One second, expressed in milliseconds; onCreate waits this long before inflating the
         * toolbar action stub.
         */
        val INFLATE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * The web-facing bridge built on the message bus, distinct from mainPresenter; search,
     * publish-message actions and MainPresenter all talk to the page through it.
     */
    lateinit var presenter: SportsbookBridge
    /**
     * Built near the end of onCreate's wiring. Receivers, drawer callbacks and the account widget
     * all read it, so nothing that touches it may run before onCreate has assigned it.
     */
    lateinit var mainPresenter: MainPresenter
    lateinit var yesNoViewModel: YesNoViewModel
    lateinit var yesNoGame: YesNoGame
    lateinit var toolbar: Toolbar
    @JvmField
    var actionBar: ActionBar? = null

    /**
     * Read once when the activity object is constructed, so settings that change later are not
     * reflected here.
     */
    val configValues: Map<String, String> = ConfigInjector.configProvider.settings().toMap()
    val loginStatusObservable: ValueObservable<LoginStatus> = LoginStatusInjector.loginStatusObservable
    val configProvider: ConfigSource = ConfigInjector.configProvider

    /**
     * Used by openOnboarding, which then finishes this activity.
     */
    val onboardingLauncher: Launcher = ActivityLauncher(OnboardingActivity::class.java)

    lateinit var drawerLayout: DrawerLayout
    /**
     * webView, webViewContainer and nativeContentContainer are filled in onCreate. sideMenuWrapper
     * stays null until onInflateFinished, which is why callers use either ?. or !! on it.
     */
    var webView: WhWebView? = null
    var webViewContainer: WebViewContainer? = null
    var nativeContentContainer: ViewGroup? = null
    var sideMenuWrapper: SideMenu? = null
    lateinit var appBar: AppBarLayout
    lateinit var sideMenuView: SideMenuView

    /**
     * Observed against this activity's lifecycle at the end of onCreate with an empty observer.
     */
    val disposables: LiveSource = DefaultLiveSource()
    lateinit var messageBus: MessageBus

    /**
     * Registered in onStart with the global context receiver, not the local manager. It matches
     * the CHECK_GEOLOCATION broadcast that the alarm PendingIntent built in onCreate sends, so
     * each alarm leads to a fresh location check.
     */
    val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mainPresenter.checkLocation()
        }
    }

    /**
     * Runs on the local CONFIG_UPDATED broadcast. When an upgrade is available it opens
     * ForceUpgradeActivity. If that upgrade cannot be dismissed, this activity is also finished,
     * so back cannot return to it.
     */
    val forceUpgradeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val presenter = mainPresenter
            if (presenter.upgradeChecker.isUpgradeAvailable()) {
                val dismissible = presenter.upgradeChecker.isDismissible()
                val activity = presenter.view as MainActivity
                activity.startActivity(ForceUpgradeActivity.createIntent(activity, dismissible))
                if (!dismissible) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Registered in onStart for live TV, call-us and inbox actions; handleIntent also calls it
     * directly for any intent that carries an action.
     */
    val actionReceiver: BroadcastReceiver = ActionReceiver(ActionDispatcherInjector.actionDispatcher, CommonInjector.exposedActionMapper())

    /**
     * Receives the local bet-placed broadcast while the activity is started.
     */
    val betslipReceiver: BroadcastReceiver = BetslipReceiver(this)

    /**
     * Hides the loading view once a page finishes, unless the container has locked it visible.
     * loadUrl adds this listener and onDestroy removes it. It relies on webViewContainer having
     * been set in onCreate.
     */
    val webViewListener: PageListener = object : PageListenerAdapter() {
        override fun onPageFinished(url: String) {
            val container = webViewContainer!!
            if (!container.isLoadingLocked) {
                container.hideLoadingView()
            }
        }
    }

    /**
     * Attached to the web view in onCreate to report page load timing to the performance tracker.
     */
    val webViewCallback: PageListener = PageLoadListener(ConfigInjector.configProvider, PerformanceTrackerInjector.performanceTracker())

    /**
     * Starts from the application-wide manager and is reassigned in onCreate to the instance for
     * this context.
     */
    var localBroadcastManager: LocalBroadcastManager = AppContext.localBroadcastManager()

    /**
     * Holds a stored deferred deep link; handleIntent consumes it before any other link handling
     * on each intent.
     */
    var deepLinkHandler = DeferredDeepLinkHandler(
            this,
            DeferredDeepLinkRepositoryInjector.repository.value as DeferredDeepLinkRepository,
            ActivityLauncher(DeepLinksHandlerActivity::class.java)
    )

    /**
     * One handler shared by every bus topic subscribed in onCreate and onInflateFinished.
     */
    var messageHandler: MessageHandler = SportsbookMessageHandler(
            MessageFactory(),
            ActionDispatcherInjector.actionDispatcher,
            JsonMapperInjector.jsonMapper())

    /**
     * Left empty; onCreate starts and enters its own trace with TraceMachine instead.
     */
    override fun _nr_setTrace(trace: Trace?) {
        // onCreate enters its trace without a stored trace
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Starts the trace that TraceMachine.exitMethod closes at the end of onCreate.
        TraceMachine.startTracing(TAG)
        // the trace is entered once; a field error from the agent is skipped
        while (true) {
            try {
                TraceMachine.enterMethod(null, "MainActivity#onCreate", null)
                break
            } catch (e: NoSuchFieldError) {
                break
            }
        }
        super.onCreate(savedInstanceState)
        // The weak reference's target is passed below as the inflate-finished listener, so
        // onInflateFinished runs on this activity.
        val wrActivity = WeakReference(this)

        setContentView(R.layout.drawer_layout)
        val drawerLayout = findViewById<ViewGroup>(R.id.drawer_layout)

        // Setup view stub for main page
        val mainViewStub = drawerLayout.findViewById<ViewStub>(R.id.drawer_main_content)
        // The main stub must be inflated before the findViewById calls below. Otherwise the
        // toolbar, app bar and web view container lookups find nothing and the lateinit
        // assignments fail.
        mainViewStub.layoutResource = R.layout.activity_main
        mainViewStub.inflate()

        // Remove the other two view stubs so they don't get inflated
        drawerLayout.removeView(drawerLayout.findViewById<ViewStub>(R.id.drawer_left))
        drawerLayout.removeView(drawerLayout.findViewById<ViewStub>(R.id.drawer_right))

        // Load the side menu view async
        val activity = wrActivity.get()
        if (activity != null) {
            // AsyncLayoutInflater builds the side menu off the main thread and delivers it to
            // onInflateFinished on the main thread, so the first frame does not wait for it.
            val asyncInflater = AsyncLayoutInflater(this)
            asyncInflater.inflate(R.layout.layout_side_menu, drawerLayout, activity)
        }

        this.drawerLayout = findViewById(R.id.drawer_layout)
        this.toolbar = findViewById(R.id.toolbar)
        this.appBar = findViewById(R.id.main_appBar)

        // supportActionBar is only available after setSupportActionBar. actionBar is later
        // dereferenced with !! in onInflateFinished and updateNavigationIcon.
        setSupportActionBar(toolbar)
        actionBar = supportActionBar

        val toolbarStub = findViewById<ViewStub>(R.id.mainToolbarActions)

        // animation to display the toolbar items
        val fadeInAnimation = AnimationUtils.makeInAnimation(this, false)
        // Uses the platform's medium animation time so the toolbar items slide in at the standard
        // speed.
        fadeInAnimation.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

        // The inflate listener is set before inflate() so that onInflate can show the search
        // button. bindAccountWidget runs after inflation so that the widget inside the inflated
        // layout can be found. Until then, accountWidget stays null and onStart/onResume skip it.
        toolbarStub.postDelayed({
            toolbarStub.setOnInflateListener(this)
            toolbarStub.inflate().startAnimation(fadeInAnimation)
            bindAccountWidget()
        }, INFLATE_DELAY_MILLIS)

        FragmentManagerBinder(applicationContext, supportFragmentManager)

        val container = findViewById<WebViewContainer>(R.id.main_webViewContainer)
        webViewContainer = container
        nativeContentContainer = findViewById(R.id.main_nativeContentContainer)
        val web = container.webView
        webView = web
        // Back presses are not consumed by the web view itself; onBackPressed decides when to call
        // goBack.
        web.setHandleBackButton(false)
        web.addPageListener(webViewCallback)

        // The bus is bound to this web view; reloadWebView resets it and onDestroy clears it.
        val bus = NsdkMessageBus(web)
        messageBus = bus

        presenter = DefaultSportsbookBridge(bus,
                loginStatusObservable,
                AccountInfoInjector.accountInfoRepository,
                BalanceInjector.balanceRepository,
                StringToBalanceConverter(Locale.getDefault()),
                CurrentTimestampProvider())

        // Base topics for the shared handler. GOT_LOGIN_STATE is added after the action
        // registrations below, and topics named by side menu items are added in onInflateFinished.
        messageBus.subscribe(SportsbookTopic.BALANCE_UPDATE, messageHandler)
        messageBus.subscribe(SportsbookTopic.REFRESH_BALANCE, messageHandler)
        messageBus.subscribe(SportsbookTopic.BETSLIP_NOTIFICATION_REQUESTED, messageHandler)
        messageBus.subscribe(SportsbookTopic.SHOW_DEPOSIT, messageHandler)
        messageBus.subscribe(SportsbookTopic.BETSLIP_OPENED, messageHandler)
        messageBus.subscribe(SportsbookTopic.BETSLIP_CLOSED, messageHandler)
        messageBus.subscribe(SportsbookTopic.BETSLIP_PLACE_BET_SUCCESS, messageHandler)
        messageBus.subscribe(SportsbookTopic.SIDEMENU_OPEN, messageHandler)
        messageBus.subscribe(SportsbookTopic.BETSLIP_INIT_COMPLETE, messageHandler)

        val scoreboardStorage = ScoreboardStorageFactory.create(applicationContext)
        val appContext: Context = AppContext.application
        val checkGeoLocationIntent = Intent(InterceptAction.CHECK_GEOLOCATION.nativeAction)
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A broadcast with the CHECK_GEOLOCATION action, handed to GeoLocationNavigator together
        // with the alarm manager; when fired, it reaches refreshReceiver.
        val pendingIntentCheckGeo = PendingIntent.getBroadcast(
            appContext,
            0,
            checkGeoLocationIntent,
            0
        )
        val logger = TimeoutLogger()
        // The persistence singleton is created on first use from the default shared preferences;
        // later activity instances reuse the stored one.
        if (PersistenceInjector.sharedPreferencesPersistence == null) {
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
            PersistenceInjector.sharedPreferencesPersistence = SharedPreferencesPersistence(defaultSharedPreferences)
        }
        val sharedPreferencesPersistence = PersistenceInjector.sharedPreferencesPersistence
            ?: throw UninitializedPropertyAccessException("sharedPreferencesPersistence")
        val navigationInProgressRepository = NavigationInProgressRepository(sharedPreferencesPersistence)
        val geoLocationTimeOutUseCase =
            GeoLocationTimeOutUseCase(logger, navigationInProgressRepository, GeoLocationSettings.timeout, 1000L)
        val geoLocationNavigator = GeoLocationNavigator(
            alarmManager,
            1L,
            pendingIntentCheckGeo,
            geoLocationTimeOutUseCase
        )

        val accountService = AccountService(
            SessionInjector.sessionRepository,
            AccountDetailsInjector.accountDetailsRepository(),
            AccountInfoInjector.accountInfoRepository,
            AccountDataMapper())
        // Creation of the activity fails here if the push provider has not been set up beforehand.
        val pushNotificationProvider = PushInjector.pushNotificationProvider
            ?: throw IllegalStateException("PushNotificationProvider must be initialized!")
        val liveTvPageController = LiveTvPageController(
            this,
            LiveTvStateInjector.liveTvState,
            LiveTvNavigatorInjector.liveTvNavigator())
        val menuUseCase = MenuUseCase(
            MenuSourceInjector.menuSource(),
            MenuStorageInjector.menuStorage,
            SideMenuConfigInjector.sideMenuConfigRepository())

        // The activity is passed as the view. Several callbacks in this class later cast
        // mainPresenter.view back to MainActivity to reach its members.
        mainPresenter = MainPresenter(
            this,
            scoreboardStorage,
            geoLocationNavigator,
            configProvider,
            LoginStatusInjector.loginStatusObservable,
            accountService,
            pushNotificationProvider,
            SoftVersionInjector.optedOfSoftVersionErrorMessagePoster,
            presenter,
            ObservableInjector.radioStatusObservable(),
            liveTvPageController,
            LiveTvStateInjector.liveTvState,
            menuUseCase,
            JsonMapperInjector.jsonMapper(),
            SideMenuConfigInjector.sideMenuConfigRepository(),
            CommonInjector.configDataProvider(),
            UriWrapper(),
            CommonInjector.crashReporter(),
            Scheduler(),
            PerformanceTrackerInjector.performanceTracker())

        // ViewModelProviders keeps one YesNoViewModel per activity scope across configuration
        // changes; the factory is used only when none exists yet.
        yesNoViewModel = ViewModelProviders.of(this, YesNoViewModelFactory(this,
                BroadcastSenderInjector.contextBroadcastSender,
                AppConfigInjector.appConfig().gameSettings.endpoint)).get(YesNoViewModel::class.java)
        // The game draws into the native content container, which showNativeContent and
        // hideNativeContent toggle.
        yesNoGame = ContainerBasedYesNoGame(R.id.main_nativeContentContainer, this, yesNoViewModel, this)

        localBroadcastManager = LocalBroadcastManager.getInstance(this)

        // Each subscription here is undone in onDestroy; checkLocation performs the first location
        // check without waiting for an alarm.
        mainPresenter.loginStatus.subscribe(mainPresenter)
        mainPresenter.radioStatus.subscribe(mainPresenter.radioStatusObserver)
        mainPresenter.liveTvState.subscribe(mainPresenter.liveTvStateObserver)
        mainPresenter.inboxMessages.addListener(mainPresenter.inboxListener)
        mainPresenter.checkLocation()

        // With offset 0, the web view container's top margin becomes just the app bar height,
        // measured even before the first layout pass.
        applyTopOffset(0)

        val startIntent = intent
        // handleIntent runs first. loadHome is called only when the launch intent has no
        // "extraUrl" extra, since that extra is navigated to by handleIntent.
        handleIntent(startIntent)

        if (getUrlExtra(startIntent) == null) {
            mainPresenter.loadHome()
        }

        // Both actions are unregistered in onDestroy.
        ActionDispatcherInjector.actionDispatcher
                .register(ActionType.PUBLISH_MESSAGE, PublishMessageAction(presenter, UriWrapper()))
                .register(ActionType.MESSAGE_BUS_CALLBACK, MessageBusCallbackAction(mainPresenter))

        messageBus.subscribe(SportsbookTopic.GOT_LOGIN_STATE, messageHandler)

        // The four animated icons that updateNavigationIcon chooses among; a drawable that fails
        // to load makes !! throw during onCreate.
        menuToCloseIcon = AnimatedVectorDrawableCompat.create(applicationContext,
            R.drawable.animated_menu_to_close)!!
        closeToMenuIcon = AnimatedVectorDrawableCompat.create(applicationContext,
            R.drawable.animated_close_to_menu)!!
        closeToEnvelopeIcon = AnimatedVectorDrawableCompat.create(applicationContext,
            R.drawable.animated_close_to_envelope_menu)!!
        envelopeMenuToCloseIcon = AnimatedVectorDrawableCompat.create(applicationContext,
            R.drawable.animated_envelope_menu_to_close)!!

        // An active observer keeps the live data running while this activity's lifecycle is at
        // least started.
        disposables.liveData().observe(this) {}
        TraceMachine.exitMethod()
    }

    /**
     * Sets the presenter as the widget's balance listener; onResume repeats this after onPause
     * detaches the widget.
     */
    fun bindAccountWidget() {
        val widget: AccountWidget? = findViewById(R.id.toolbarAccount)
        accountWidget = widget
        widget?.setBalanceUpdateListener(mainPresenter)
    }

    /**
     * Called when the toolbar stub inflates. The search button is shown and wired only if the
     * search feature is enabled in the app config.
     */
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        if (mainPresenter.appConfig.features().searchEnabled) {
            val activity = mainPresenter.view as MainActivity
            activity.findViewById<View>(R.id.toolbarSearch)?.apply {
                visibility = View.VISIBLE
                setOnClickListener { activity.onSearchClick(it) }
            }
        }
    }

    var lastVerticalOffset: Int = 0

    /**
     * Registered in onResume and removed in onPause. The container's top is moved only when the
     * offset actually changed. For example, two calls both reporting -56 move the container only
     * on the first.
     */
    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        getAppBarHeight()

        webViewContainer?.let {
            if (lastVerticalOffset != verticalOffset) {
                it.top = getAppBarHeight()
                lastVerticalOffset = verticalOffset
            }
        }
    }

    var accountWidget: AccountWidget? = null

    fun onSearchClick(view: View) {
        presenter.openSearch()
    }

    /**
     * The top margin becomes offset plus the app bar height; for example, offset 20 with a 168 px
     * bar gives 188. The delayed transition then animates the resulting layout change.
     */
    override fun applyTopOffset(offset: Int) {
        val webViewContainer = webViewContainer!!
        (webViewContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = offset + getAppBarHeight()
        TransitionManager.beginDelayedTransition(findViewById<ViewGroup>(R.id.main_webViewContainer), null)
    }

    /**
     * Switches into native content mode. It locks sensor portrait, shows the container, hides
     * search, collapses the app bar, locks the drawer closed and refreshes the navigation icon.
     * Nothing but the orientation changes when the container is missing.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun showNativeContent() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        val container = nativeContentContainer
        if (container != null) {
            container.visibility = View.VISIBLE
            findViewById<View>(R.id.toolbarSearch)?.let {
                it.visibility = View.INVISIBLE
            }
            appBar.setExpanded(false)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            updateNavigationIcon()
        }
    }

    /**
     * Reverses showNativeContent: it lets the user choose orientation, hides the container,
     * restores and rewires search, and unlocks the drawer.
     */
    override fun hideNativeContent() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        val container = nativeContentContainer
        if (container != null) {
            container.visibility = View.GONE
            findViewById<View>(R.id.toolbarSearch)?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener { onSearchClick(it) }
            }
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            updateNavigationIcon()
        }
    }

    /**
     * Receives the background-inflated side menu and adds it as the start drawer, with width -2
     * (wrap content) and height -1 (match parent). It then finishes the drawer setup that needs
     * this view: the listener, the wrapper, the footer, the balance and the extra bus topics.
     */
    override fun onInflateFinished(paramView: View, resid: Int, parent: ViewGroup?) {
        sideMenuView = (paramView as SideMenuView).apply {
            drawerLayout.addView(this, DrawerLayout.LayoutParams(-2, -1, Gravity.START))
        }
        // Opening marks the menu open and subscribes to side menu updates. Closing re-renders the
        // items and pushes the current balance.
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                mainPresenter.apply {
                    isSideMenuOpen = true
                    onSideMenuVisibilityChanged(true)
                    sideMenuUpdates.subscribe(sideMenuUpdateObserver)
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                sideMenuView.onClosed()

                mainPresenter.apply {
                    isSideMenuOpen = false
                    onSideMenuVisibilityChanged(false)
                    val sideMenuConfig = object : SideMenuConfig {
                        override fun getItems() = MainPresenter.sideMenuItems()
                    }
                    val activity = view as MainActivity
                    activity.runOnUiThread {
                        // Passing false as hasNewMessage makes refreshSideMenu render regardless
                        // of the drawer state.
                        activity.refreshSideMenu(false, sideMenuConfig)
                    }
                }

                val balanceState = mainPresenter.balanceProvider.currentBalance()
                (mainPresenter.view as MainActivity).sideMenuWrapper!!.updateBalance(balanceState)
            }

            // Acts only when the start drawer is settling but not yet fully open. At that point it
            // refreshes the radio title and live stream indicator before the menu becomes visible.
            override fun onDrawerStateChanged(newState: Int) {
                if (newState == DrawerLayout.STATE_SETTLING) {
                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        return
                    }
                    val presenter = mainPresenter
                    presenter.onSideMenuDragged()
                    val radioStation = presenter.radioStatus.get()
                    // A station that is not stopped shows its title, or clears the title when it
                    // has none; a missing or stopped station clears the title.
                    if (radioStation != null && radioStation.state != RadioStatus.State.STOPPED) {
                        val title = radioStation.title
                        val sideMenu = (presenter.view as MainActivity).sideMenuWrapper
                        if (sideMenu != null) {
                            if (title != null) {
                                sideMenu.showRadioTitle(title)
                            } else {
                                sideMenu.clearRadioTitle()
                            }
                        }
                    } else {
                        (presenter.view as MainActivity).sideMenuWrapper?.clearRadioTitle()
                    }

                    val liveTvState = presenter.liveTvState.get()
                    // Idle clears the live stream indicator with an empty id; Playing shows it
                    // with the event id; any other state leaves the indicator as it was.
                    when (liveTvState) {
                        is LiveTvState.Idle -> (presenter.view as MainActivity).sideMenuWrapper?.setLiveStream(false, "")
                        is LiveTvState.Playing -> (presenter.view as MainActivity).sideMenuWrapper?.setLiveStream(true, liveTvState.event.id)
                        else -> {
                        }
                    }
                }
            }
        })
        // Enables the home-as-up slot so the animated navigation icon acts as the menu button
        // handled in onOptionsItemSelected.
        actionBar!!.setDisplayShowTitleEnabled(false)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        updateNavigationIcon()

        val sideMenuLoader = SideMenuLoader(AppContext.application, SideMenuItemsInjector.sideMenuItemsRepository())
        val sideMenuItemsRepository = SideMenuItemsInjector.sideMenuItemsRepository()
        // Drawer setup fails here if the side menu configuration has not been set up beforehand.
        val configuration = SideMenuConfigurationInjector.configuration
                ?: throw UninitializedPropertyAccessException("configuration")
        val navigator = SideMenuNavigator(
                this,
                ActionDispatcherInjector.actionDispatcher,
                SideMenuActionParser(JsonMapperInjector.jsonMapper(), ActionParser()),
                SideMenuTrackerInjector.tracker,
                UriWrapper(),
                configuration.actionTransformer)
        // From here on, refreshSideMenu and selectSideMenuItem can use sideMenuWrapper without it
        // being null.
        sideMenuWrapper = SideMenuWrapper(sideMenuView, this, sideMenuLoader, sideMenuItemsRepository, navigator)

        // A null environment is shown as an empty string in the footer.
        val environment = mainPresenter.appConfig.versionInfo().environment
        val activity = mainPresenter.view as MainActivity
        activity.sideMenuView.setFooterText(activity.getString(R.string.footer_app_version,
                "2.18.3_ST", environment ?: "", 218))

        val balanceState = mainPresenter.balanceProvider.currentBalance()
        (mainPresenter.view as MainActivity).sideMenuWrapper!!.updateBalance(balanceState)
        // The presenter is told only after the wrapper exists and holds the current balance.
        mainPresenter.onSideMenuReady()

        // subscribe the handler to the web topics named by the side menu items
        val topics = SportsbookTopic.values()
        // Example: items whose extras hold "topic" values "a" and "b" select every SportsbookTopic
        // whose topicToUseInWeb is "a" or "b". Items without a "topic" key are skipped, and the
        // matches are subscribed in enum order.
        val webTopicItems = ArrayList<SideMenuItem>()
        for (item in sideMenuView.getItems()) {
            if (item.getExtras().containsKey("topic")) {
                webTopicItems.add(item)
            }
        }
        val topicNames = ArrayList<String?>(webTopicItems.size)
        for (item in webTopicItems) {
            topicNames.add(item.getExtras()["topic"] as String?)
        }
        val webTopics = topicNames.toTypedArray()
        val matchingTopics = ArrayList<SportsbookTopic>()
        for (topic in topics) {
            if (webTopics.contains(topic.topicToUseInWeb)) {
                matchingTopics.add(topic)
            }
        }
        for (topic in matchingTopics) {
            messageBus.subscribe(topic, messageHandler)
        }
    }

    /**
     * Before the first layout pass, bottom is 0, so the bar is measured unconstrained to get its
     * natural height. Once the bar is laid out, its bottom edge in the parent is returned, so the
     * value follows the bar's current position.
     */
    override fun getAppBarHeight(): Int {
        var bottom = appBar.bottom
        if (bottom == 0) {
            appBar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            bottom = appBar.measuredHeight
        }
        return bottom
    }

    /**
     * GONE removes the bar from layout, not just from view.
     */
    override fun setAppBarHidden(hidden: Boolean) {
        appBar.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * Unlocking uses LOCK_MODE_UNDEFINED, which clears the lock, rather than forcing
     * LOCK_MODE_UNLOCKED.
     */
    override fun setDrawerLocked(locked: Boolean) {
        drawerLayout.setDrawerLockMode(if (locked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNDEFINED)
    }

    /**
     * Runs only for configuration changes the activity handles itself. The action bar size
     * attribute can differ after such a change, so the toolbar minimum height is re-resolved from
     * the theme.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val typedValue = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            toolbar.minimumHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        }
    }

    /**
     * When the activity is already finishing, the attempt is reported to the crash reporter and
     * nothing is launched; otherwise onboarding replaces this activity.
     */
    fun openOnboarding() {
        if (isFinishing) {
            CommonInjector.crashReporter().report(Exception("Activity was finishing"))
        } else {
            onboardingLauncher.launch(this, null)
            finish()
        }
    }

    /**
     * Stops any running icon animation, then picks a target icon. An active game uses the to-close
     * variants; otherwise the to-menu variants are used. The envelope form is chosen whenever the
     * inbox holds messages. For example, no game and 3 messages gives closeToEnvelopeIcon.
     */
    fun updateNavigationIcon() {
        (toolbar.navigationIcon as? Animatable)?.stop()

        val showEnvelopeInHeader = mainPresenter.inboxMessages.count() > 0

        val icon = if (yesNoViewModel.isGameActive) {
            if (showEnvelopeInHeader) envelopeMenuToCloseIcon else menuToCloseIcon
        } else {
            if (showEnvelopeInHeader) closeToEnvelopeIcon else closeToMenuIcon
        }
        actionBar!!.setHomeAsUpIndicator(icon)
        icon.start()
    }

    override fun onPause() {
        super.onPause()
        messageBus.pause()
        // While paused, the widget's presenter gets a null-object view, so balance updates have no
        // visible target.
        accountWidget?.apply { presenter.view = NullObjects.of(AccountWidgetView::class.java) }
        appBar.removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        messageBus.resume()
        accountWidget?.setBalanceUpdateListener(mainPresenter)
        appBar.addOnOffsetChangedListener(this)
    }

    /**
     * The geolocation receiver goes on the context because the alarm's broadcast is global; the
     * other receivers only hear local broadcasts. Account updates are subscribed only when the
     * user is logged in.
     */
    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        registerReceiver(refreshReceiver, IntentFilter(InterceptAction.CHECK_GEOLOCATION.nativeAction))
        localBroadcastManager.registerReceiver(forceUpgradeReceiver, IntentFilter(ConfigAction.CONFIG_UPDATED.value))
        localBroadcastManager.registerReceiver(betslipReceiver, IntentFilter(InterceptAction.BETSLIP_PLACE_BET_SUCCESS.nativeAction))

        localBroadcastManager.registerReceiver(actionReceiver, IntentFilter().apply {
            addAction(InterceptAction.OPEN_LIVE_TV.nativeAction)
            addAction(InterceptAction.CLOSE_LIVE_TV.nativeAction)
            addAction(NativeTarget.CALL_US.target)
            addAction(NativeTarget.INBOX.target)
        })

        mainPresenter.geoLocationNavigator.start()
        if (mainPresenter.loginStatus.get() == LoginStatus.LOGGED_IN) {
            mainPresenter.accountUpdates.subscribe(mainPresenter.accountObserver)
        }
        if (loginStatusObservable.get() == LoginStatus.LOGGED_IN) {
            accountWidget?.presenter?.refresh()
        }
    }

    /**
     * Mirrors onStart: it cancels the geolocation alarm work and unregisters all four receivers.
     */
    override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
        mainPresenter.geoLocationNavigator.cancel()
        unregisterReceiver(refreshReceiver)

        localBroadcastManager.unregisterReceiver(actionReceiver)
        localBroadcastManager.unregisterReceiver(forceUpgradeReceiver)
        localBroadcastManager.unregisterReceiver(betslipReceiver)
    }

    /**
     * Undoes onCreate's action registrations, observable subscriptions, page listener and bus
     * topics, and detaches the game's observer from both event streams.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActionDispatcherInjector.actionDispatcher.unregister(ActionType.MESSAGE_BUS_CALLBACK)
        ActionDispatcherInjector.actionDispatcher.unregister(ActionType.PUBLISH_MESSAGE)
        mainPresenter.loginStatus.unsubscribe(mainPresenter)
        mainPresenter.radioStatus.unsubscribe(mainPresenter.radioStatusObserver)
        mainPresenter.liveTvState.unsubscribe(mainPresenter.liveTvStateObserver)
        mainPresenter.inboxMessages.removeListener(mainPresenter.inboxListener)
        webView!!.webViewClient.pageListeners.remove(webViewListener)
        messageBus.clear()
        val game = yesNoGame as ContainerBasedYesNoGame
        val viewModel = game.viewModel
        viewModel.gameEvents.unsubscribe(game.observer)
        viewModel.stateEvents.unsubscribe(game.observer)
    }

    /**
     * A null URL is ignored. Otherwise the loading view is shown, and webViewListener is attached
     * so it can hide that view when the page finishes.
     */
    fun loadUrl(_url: String?) {
        _url?.let {
            webViewContainer!!.loadingView.visibility = View.VISIBLE
            webView!!.addPageListener(webViewListener)
            mainPresenter.loadUrl(it)
        }
    }

    /**
     * Back is resolved in order: close the open drawer, let the live TV player handle it, step
     * back in the yes/no game, go back in web history, and finally fall through to the default
     * behaviour.
     */
    override fun onBackPressed() {

        if (closeDrawer(true)) return
        val bettingFragment = findBettingFragment()
        if (bettingFragment != null) {
            val bettingPresenter = bettingFragment.presenter
                    ?: throw UninitializedPropertyAccessException("presenter")
            // In player mode 1 the press is always consumed; it switches the mode via
            // changeMode(1) only when the player view is expanded or detached. Any other mode
            // passes the press on.
            val consumed = if ((bettingPresenter.playerState as PlayerState).mode() == 1) {
                val expanded = bettingPresenter.playerView.isExpanded()
                val detached = !bettingPresenter.playerView.isAttached()
                if (expanded || detached) {
                    bettingPresenter.changeMode(1)
                }
                true
            } else {
                false
            }
            if (consumed) {
                return
            }
        }
        val view = webView
        if (yesNoViewModel.isGameActive) {
            (yesNoViewModel.host as MainActivity).flowViewModel().navigateBack()
        } else if (view != null && view.canGoBack()) {
            view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns whether the start drawer was open, closing it only in that case.
     */
    fun closeDrawer(animate: Boolean): Boolean {
        return drawerLayout.isDrawerOpen(Gravity.START).also {
            if (it) drawerLayout.closeDrawer(Gravity.START, animate)
        }
    }

    /**
     * Home is always consumed. An active game navigates up inside its flow; otherwise the side
     * menu opens.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val handled = if (yesNoViewModel.isGameActive) {
                (yesNoViewModel.host as MainActivity).flowViewModel().navigateUp()
                true
            } else {
                false
            }
            if (!handled) {
                drawerLayout.openDrawer(Gravity.START)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The drawer closes without animation before the new intent is routed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        closeDrawer(false)
        handleIntent(intent)
    }

    override fun loadContent() {
        val url: Uri? = getUrlExtra(intent)
        val presenter = mainPresenter
        val intentDataString = intent.dataString
        val androidDeepLinkUrl = url?.toString()
        if (androidDeepLinkUrl != null) {
            presenter.loadUrl(androidDeepLinkUrl)
        } else {
            val webUrl = if (intentDataString != null) {
                (presenter.uriWrapper as UriWrapper)
                        .getQueryParameter(intentDataString, "url")
            } else {
                null
            }
            when {
                webUrl != null -> {
                    presenter.loadUrl(webUrl)
                }
                presenter.handleNativeLink(intentDataString) -> {
                    /* No-op */
                }
                else -> {
                    presenter.loadUrl(intentDataString)
                }
            }
        }
    }

    /**
     * A stored deferred deep link is retrieved, cleared and launched first; a failed retrieval is
     * only logged. The intent is then tried as an "extraUrl" deep link, then as data, then as a
     * native link, before its data is loaded and its action is passed to the action receiver.
     */
    fun handleIntent(intent: Intent) {
        val handler = deepLinkHandler
        if (!handler.repository.isEmpty()) {
            val result = handler.repository.retrieve()
            if (result is Outcome.Failure) {
                Log.e(DeferredDeepLinkHandler.TAG, "Couldn't retrieve deferred deep link")
            } else if (result is Outcome.Success) {
                val deepLink = result.value as String
                handler.repository.clear()
                handler.launcher.launch(handler.activity, deepLink)
            }
        }

        val intentDataString = intent.dataString
        val urlReceived: Uri? = getUrlExtra(intent)
        var retrievedDeepLinkIntent = handleDeepLinkIntents(urlReceived, intent, intentDataString)
        if (!retrievedDeepLinkIntent) {
            retrievedDeepLinkIntent = handleDeepLinkData(intentDataString, intent)
        }
        if (retrievedDeepLinkIntent) { return }

        if (mainPresenter.handleNativeLink(intentDataString)) return

        loadUrl(intent.dataString)
        if (intent.action != null)
            actionReceiver.onReceive(this, intent)
    }

    /**
     * Only an "extraUrl" extra counts as handled here. With the full-page-in-home original action,
     * navigation is reset before loading. Any other action goes through the navigator, with
     * openUrl as the fallback. setIntent lets loadContent see this intent later.
     */
    private fun handleDeepLinkIntents(urlReceived: Uri?, intent: Intent, intentDataString: String?): Boolean {

        var isDeepLinkHandled = false
        if (urlReceived != null) {
            isDeepLinkHandled = true
            val url = urlReceived.toString()
            val originalAction = intent.getStringExtra("extraOriginalAction")
            if (InterceptAction.FULL_PAGE_NAVIGATION_IN_HOME.nativeAction == originalAction) {
                mainPresenter.resetNavigation()
                mainPresenter.loadUrl(url)
            } else {
                mainPresenter.navigator.navigate(NavigationRequest(url, true, false)) { mainPresenter.openUrl(url) }
            }
            setIntent(intent)
        }

        if (isDeepLinkHandled) {
            setSelection(intent, intentDataString)
        }

        return isDeepLinkHandled
    }

    /**
     * Applies only to the betslip reload link. It takes the "sel" query parameter of the
     * "extraUrl" extra as the selection; for example, "...?sel=42" sets selectionName to "42".
     */
    private fun setSelection(intent: Intent, intentDataString: String?) {
        val intentData = getUrlExtra(intent).toString()
        //for betslip
        if ("whNative://main/reload/betslip" == intentDataString) {
            mainPresenter.selectionName = (mainPresenter.uriWrapper as UriWrapper)
                .getQueryParameter(intentData, "sel")
        }
    }

    /**
     * A yes/no link activates the game and posts a start event. Other data that the deep link
     * matcher accepts loads its "url" parameter, or the default page when nothing has been loaded
     * yet. The matcher's result is returned.
     */
    private fun handleDeepLinkData(intentDataString: String?, intent: Intent?): Boolean {

        if (intentDataString != null && intentDataString.startsWith("whNative://yesno")) {
            yesNoViewModel.isGameActive = true
            yesNoViewModel.gameEvents.post(Event(Unit))
            return true
        } else {
            val deepLink = mainPresenter.deepLinkMatcher.matches(intentDataString)
            if (deepLink) {
                val webUrl = if (intentDataString != null) {
                    (mainPresenter.uriWrapper as UriWrapper)
                            .getQueryParameter(intentDataString, "url")
                } else {
                    null
                }
                when {
                    webUrl != null -> loadUrl(webUrl)
                    !mainPresenter.hasLoadedContent -> mainPresenter.loadDefaultPage()
                }
            }
            return deepLink
        }
    }

    /**
     * Routes local broadcasts by action: it shows the call-us dialog, opens the inbox, opens live
     * TV through a mapped action, or closes live TV.
     */
    inner class ActionReceiver(var launcher: ActionHandler, var exposedActions: Mapper<String, ExposedAction>) :
            BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // A container id of 0 adds the dialog fragment without placing it in any view.
            if (NativeTarget.CALL_US.target == action) {
                (mainPresenter.view as MainActivity).supportFragmentManager.beginTransaction()
                        .add(0, CallUsDialog(), "CallUsDialogTag").commit()
            } else if (NativeTarget.INBOX.target == action) {
                ActivityLauncher(InboxActivity::class.java).launch(this@MainActivity, null)
            } else if (InterceptAction.OPEN_LIVE_TV.nativeAction == action) {
                // The "extraData" URI is mapped to an action; a missing extra or an unmapped
                // string is ignored.
                intent.getParcelableExtra<Uri>("extraData")?.let {
                    val actionType = exposedActions.map(it.toString())
                    if (actionType != null) {
                        launcher.handle(actionType, this@MainActivity)
                    }
                }
            } else if (InterceptAction.CLOSE_LIVE_TV.nativeAction == action) {
                launcher.handle(LiveTvActions.CLOSE, context)
            }
        }
    }

    /**
     * Assigned in onCreate; updateNavigationIcon selects one by game state and inbox count.
     */
    lateinit var menuToCloseIcon: AnimatedVectorDrawableCompat
    lateinit var closeToMenuIcon: AnimatedVectorDrawableCompat
    lateinit var closeToEnvelopeIcon: AnimatedVectorDrawableCompat
    lateinit var envelopeMenuToCloseIcon: AnimatedVectorDrawableCompat

    /**
     * Scoped to this activity, so repeated calls return the same flow view model.
     */
    fun flowViewModel(): YesNoFlow {
        return ViewModelProviders.of(this, YesNoFlowViewModelFactory()).get(YesNoFlowViewModel::class.java) as YesNoFlow
    }

    /**
     * Returns null when no fragment has the tag or it is not a BettingFragment.
     */
    fun findBettingFragment(): BettingFragment? =
            supportFragmentManager.findFragmentByTag("tagBettingFragment") as? BettingFragment

    fun getUrlExtra(intent: Intent): Uri? = intent.getParcelableExtra<Uri>("extraUrl")

    /**
     * The bus is reset before the page reloads.
     */
    fun reloadWebView() {
        messageBus.reset()
        webView!!.reload()
    }

    override fun closeSideMenu() {
        drawerLayout.closeDrawers()
    }

    fun isDrawerOpen() = drawerLayout.isDrawerOpen(Gravity.START)

    /**
     * Renders unless the refresh is for a new message while the drawer is closed; that case waits
     * until the next drawer close, which renders anyway.
     */
    fun refreshSideMenu(hasNewMessage: Boolean, config: SideMenuConfig) {
        if (!hasNewMessage || isDrawerOpen()) {
            sideMenuWrapper!!.renderItems(config.getItems())
        }
    }

    /**
     * Silently does nothing until the side menu has been inflated.
     */
    fun showSideMenuMessage(message: String) {
        sideMenuWrapper?.showMessage(message)
    }

    /**
     * Unlike showSideMenuMessage, this throws if called before onInflateFinished has built the
     * wrapper.
     */
    fun selectSideMenuItem(value: String) {
        sideMenuWrapper!!.selectItem(value)
    }

}
