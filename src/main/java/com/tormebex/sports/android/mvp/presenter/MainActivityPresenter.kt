package com.tormebex.sports.android.mvp.presenter

import account.AccountMe
import analytics.CachedEvent
import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.LifecycleCoroutineScope
import appcontext.AppContextHolder
import app.binding.BottomSheetBinding
import app.bridge.deserializeOrNull
import app.bridge.TopicLookup
import app.bridge.WebEventHandler
import app.mapper.ObjectMapper
import com.tormebex.account.domain.accountinfo.fetcher.AccountMeFetcher as AccountInfoFetcher
import com.tormebex.account.domain.balance.fetcher.Clearable
import com.tormebex.login.model.LoginStatus
import com.tormebex.mapper.exceptions.DeserializationMapperException
import com.tormebex.nsdk.sidemenu.view.SideMenuView
import com.tormebex.radio.RadioStatus
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.activities.InplayMenuUpdater as SideMenuItemsRunnable
import com.tormebex.sports.android.activities.MenuItemSelector
import com.tormebex.sports.android.activities.MenuItemSelector as TopicMessageRunnable
import com.tormebex.sports.android.analytics.AnalyticsTracker
import com.tormebex.sports.android.registration.model.ObSessionSyncStatus
import appconfig.ConfigProvider
import app.deeplink.DeferredDeepLinkSource
import error.ErrorReporter
import app.events.EventFactory
import fetch.FetchCallback
import fetch.SideMenuFetcher
import app.flow.FlowObserver
import geolocation.check.GeoBlockChecker
import app.geo.scheduler.GeoCheckScheduler
import app.items.ItemsProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import livetv.LiveTvDeepLinkHandler
import observable.Observable
import player.state.PlaybackState as TvPlaybackState
import loginstate.LoginStateResponse
import mainview.MainView
import sidemenu.BadgeItem
import menu.SideMenuItem
import airship.AirshipObserverRegistry
import notificationchecks.AppNotificationsAllowedCheck
import notificationchecks.SystemSettingsNotificationsAllowedCheck
import app.notifications3.NotificationPermissionDialog
import app.notifications2.NotificationSettingsRepositoryProvider
import observable.ObservableValue
import observable.ValueObserver
import webcomponents.WebComponent as StatusResponse
import rsp.ObSessionStatus
import app.shortcut.AppShortcutHandler
import sidemenufetch.DefaultSideMenuFetcher
import app.support.SupportChecker
import brivenex.BriveNexSupportProvider
import performance.tracking.PageLoadingTiming
import performance.tracking.SportsPageTiming
import app.uri.UriUtils
import app.pip.PipAvailabilityChecker
import app.pip.PipFeatureChecker
import biometricavailability.BiometricLoginCheck
import android.content.pm.ShortcutManager
import shortcutupdates.AppShortcutsUpdater
import sessioninjection.SessionTimer
import timing.ElapsedTimer
import strings.StringUtils as StringChecks
import app.listeners.StringEventListener
import logging3.LogCallback as WebEventCallback

class MainActivityPresenter(
    val view: MainView,
    val geolocationChecker: GeoBlockChecker,
    val geolocationScheduler: GeoCheckScheduler,
    val configProvider: ConfigProvider,
    val loginStatusRepository: ObservableValue<LoginStatus>,
    private val sessionSyncSource: ObservableValue<ObSessionSyncStatus>,
    val accountFetcher: AccountInfoFetcher,
    val inboxCounter: AirshipObserverRegistry,
    private val flowObserver: FlowObserver,
    val sideMenuRouter: WebEventHandler,
    val radioStatusSource: ObservableValue<RadioStatus>,
    val liveTvHandler: LiveTvDeepLinkHandler,
    val liveTvState: Observable<TvPlaybackState>,
    private val shortcutsUpdater: AppShortcutsUpdater,
    private val objectMapper: ObjectMapper,
    private val shortcutManager: ShortcutManager,
    val upgradeStatus: BottomSheetBinding,
    val uriWrapper: UriUtils,
    private val errorReporter: ErrorReporter,
    private val elapsedTimer: ElapsedTimer,
    val pageLoadingTiming: PageLoadingTiming,
    val pictureInPictureChecker: PipFeatureChecker,
    val navigationAnalytics: StringEventListener,
    val pipAvailabilityChecker: PipAvailabilityChecker,
    val smartLockCheck: BiometricLoginCheck,
    val appShortcutHandler: AppShortcutHandler,
    val deferredDeepLinkSource: DeferredDeepLinkSource,
    val coroutineScope: LifecycleCoroutineScope,
    val radioController: SportsPageTiming,
    private val sessionTimer: SessionTimer,
    val analyticsTracker: AnalyticsTracker
) : ValueObserver<LoginStatus>, Clearable, WebEventCallback {

    val inboxCountListener = PresenterHolder(this)
    val liveTvStateObserver = PresenterStatusConsumer(this)
    val accountObserver = AccountObserver()
    val menuObserver = MenuItemsObserver()
    var started = false

    var navigating = false

    var pendingUrl: String? = null

    val radioCallback = RadioStatusConsumer(this)

    init {
        // The app shortcuts (the radio player's) follow the config the screen starts with.
        shortcutsUpdater.update()
    }

    companion object {
        const val TAG_COUNT = 0
    }

    override fun onMessage(topic: String, message: String?) {
        // Topics are dispatched by their position in SportsbookTopic
        when (TopicLookup.findByWebTopic(topic).ordinal) {
            // Any ordinal not listed here is ignored, so moving a topic in the enum silently
            // changes or drops its handling.
            6 -> {
                val activity = view as MainActivity
                activity.runOnUiThread(TopicMessageRunnable(activity, message.orEmpty()))
            }

            7 -> handleObLoginStateExists(message)
            // A null payload is dropped for this topic.
            8 -> if (message != null) {
                val activity = view as MainActivity
                activity.runOnUiThread(MenuItemSelector(activity, message))
            }

            // The permission dialog appears whenever either the in-app setting or the system
            // setting blocks notifications. It appears again on every arrival of this topic.
            10 -> {
                val activity = view as MainActivity
                val appNotificationsAllowedCheck = AppNotificationsAllowedCheck(
                    NotificationSettingsRepositoryProvider.getRepository(AppContextHolder.application)
                )
                val systemSettingsNotificationsAllowedCheck =
                    SystemSettingsNotificationsAllowedCheck(AppContextHolder.application)
                val fragmentManager = activity.supportFragmentManager
                if (!(appNotificationsAllowedCheck.isValid() && systemSettingsNotificationsAllowedCheck.isValid())) {
                    NotificationPermissionDialog().show(fragmentManager, null)
                }
            }

            11 -> startMainPageRenew()
            12 -> handleObSessionStatus(message)
            13 -> {
                // A missing or unreadable component is ignored; a loaded one ends the Vegas page's
                // load timing.
                val response: StatusResponse? = objectMapper.deserializeOrNull(message, "f")
                if (response != null) {
                    radioController.stopVegasLoading()
                }
            }

            else -> Unit
        }
    }

    // Pending web calls are expired only when a url was pending. Clearing it means a repeated
    // renew does not expire them again. The betslip's init timing stops either way.
    private fun startMainPageRenew() {
        if (pendingUrl != null) {
            sideMenuRouter.expirePending()
            pendingUrl = null
        }
        pageLoadingTiming.stopBetslipInitialization()
    }

    // A malformed message is only logged. Neither login sync nor the session status is touched in
    // that case.
    private fun handleObLoginStateExists(message: String?) {
        try {
            if (objectMapper.deserialize(LoginStateResponse::class.java, message).isLoggedIn()) {
                sideMenuRouter.publishBalance()
            } else {
                sessionSyncSource.setValue(ObSessionSyncStatus.SESSION_NOT_SYNCED)
            }
        } catch (e: DeserializationMapperException) {
            val errorMessage = "Login State deserialization error$e"
            Log.e("f", errorMessage)
        }
    }

    // A null status or any state other than "SESSION_EXISTS" counts as not synced. A
    // deserialization failure only prints the trace and leaves the sync status unchanged.
    private fun handleObSessionStatus(message: String?) {
        try {
            val obSessionStatus: ObSessionStatus? =
                objectMapper.deserialize(ObSessionStatus::class.java, message)
            if (obSessionStatus != null && "SESSION_EXISTS" == obSessionStatus.state) {
                sessionSyncSource.setValue(ObSessionSyncStatus.SESSION_SYNCED)
            } else {
                sessionSyncSource.setValue(ObSessionSyncStatus.SESSION_NOT_SYNCED)
            }
        } catch (e: DeserializationMapperException) {
            e.printStackTrace()
        }
    }

    // Only LOGGED_IN and LOGGED_OUT act. Other statuses, such as LOGGING_IN, are ignored.
    override fun onChanged(value: LoginStatus) {
        when (value) {
            LoginStatus.LOGGED_IN -> {
                handleLoginState(false)
                // Runs in the scope's own context, so the badge update is cancelled together with
                // that scope.
                coroutineScope.launch(coroutineScope.coroutineContext, CoroutineStart.DEFAULT) {
                    updateInboxBadge()
                }
            }

            LoginStatus.LOGGED_OUT -> {
                handleLoginState(true)
            }

            else -> Unit
        }
    }

    override fun clear() {
        sideMenuRouter.publishBalance()
    }

    fun trackNavigationInteraction(isOpen: Boolean) {
        val trackable = EventFactory.createInternalEvent("Left Hand Nav Interaction")
        val builder = CachedEvent.CachedEventBuilder(trackable)
        builder.add("1", "wh.event.navigationinteraction")
        // With isOpen true, the value becomes "Left Hand Nav|Open".
        builder.add(String.format("Left Hand Nav|%s", if (isOpen) "Open" else "Closed"), "wh.navigationinteraction")
        val event = CachedEvent(builder)
        flowObserver.observe(event)
    }

    // The navigating flag is raised before the load is posted to the UI thread.
    fun openHomePage() {
        val url = configProvider.applicationSettings.baseUrl
        navigating = true
        val activity = view as MainActivity
        activity.runOnUiThread { activity.webView?.loadUrl(url) }
    }

    fun handleDeepLink(url: String?): Boolean {
        if (liveTvHandler.handleDeepLink(url)) return true
        if (!StringChecks.isEmpty(url) && "whNative://main" != url && !url!!.startsWith("whNative://liveTv")) {
            return false
        }
        openHomePage()
        return true
    }

    // An invalid url is reported and replaced by the home page, so a navigation always follows.
    fun openUrl(url: String?) {
        if (URLUtil.isNetworkUrl(url)) {
            navigating = true
            val activity = view as MainActivity
            activity.runOnUiThread { activity.webView?.loadUrl(url!!) }
        } else {
            val exception = IllegalStateException("Invalid url: $url")
            errorReporter.report(exception)
            openHomePage()
        }
    }

    // The router's login flag is refreshed before any page is loaded, so the load sees the new
    // state.
    fun handleLoginState(loggedOut: Boolean) {
        updateLoginState()
        if (loggedOut) {
            val url = configProvider.applicationSettings.baseUrl
            val activity = view as MainActivity
            activity.runOnUiThread { activity.webView?.loadUrl(url) }
        } else {
            val deepLink = deferredDeepLinkSource.consumeUrl()
            if (StringChecks.isNotEmpty(deepLink)) {
                // The pending link is cleared before it is handled, so it is consumed once and
                // later logins fall back to the default load.
                deferredDeepLinkSource.dropUrl()
                val activity = view as MainActivity
                activity.deepLinksLauncher.launch(activity, deepLink)
            } else {
                val activity = view as MainActivity
                activity.runOnUiThread { activity.webView?.reload() }
            }
        }
    }

    // LOGGING_IN leaves the router untouched. Every other non-logged-in state also wipes the
    // router session.
    fun updateLoginState() {
        val status = loginStatusRepository.get()
        if (status == LoginStatus.LOGGED_IN) {
            sideMenuRouter.publishBalance()
        } else if (status != LoginStatus.LOGGING_IN) {
            sideMenuRouter.onLoggedOut()
        }
    }

    // Only a BadgeItem with slug "inbox" gets a badge, and the count is set as plain text, so 3
    // becomes "3" and 0 becomes "0". Without such an item nothing changes.
    fun updateInboxBadge() {
        val unreadCount = inboxCounter.listenerCount
        val drawer = (view as MainActivity).drawerizer
        val badgeValue = unreadCount.toString()
        val menuView = drawer.sideMenu
        val inboxItem = menuView.items.firstOrNull { it.slug == "inbox" }
        if (inboxItem is BadgeItem) {
            (menuView as SideMenuView).setItemBadge(inboxItem, badgeValue)
        }
    }

    // Playing implies that status is non-null, so the assertion below cannot fire. A playing
    // stream with no url clears the playing radio item, as STOPPED or null does.
    fun onRadioStatusChanged(status: RadioStatus?) {
        val playing = status != null && status.state != RadioStatus.State.STOPPED
        if (playing) {
            val streamUrl = status!!.streamUrl
            val sideMenu = (view as MainActivity).drawerizer
            if (streamUrl != null) {
                sideMenu.selectItemByRadioUri(streamUrl)
            } else {
                sideMenu.selectRadioItem()
            }
        } else {
            (view as MainActivity).drawerizer.selectRadioItem()
        }
    }

    // Idle clears every playing channel item. Any other state, including null, leaves the
    // current selection shown.
    fun onDrawerStateChanged(state: TvPlaybackState?) {
        if (state is TvPlaybackState.Idle) {
            (view as MainActivity).drawerizer.setChannelSelected("", false)
        } else if (state is TvPlaybackState.Playing) {
            val channelId = state.channel.id
            (view as MainActivity).drawerizer.setChannelSelected(channelId, true)
        }
    }

    /** In-play items for the side menu, fetched each time the drawer opens. */
    val menuEvents: SideMenuFetcher<Array<SideMenuItem>> = DefaultSideMenuFetcher(AppContextHolder.application)

    /** Shows the dropped-OS-support dialog once the OS is below the config's minimum. */
    val briveNexSupportCheck: SupportChecker get() = BriveNexSupportProvider.briveNexSupport

    /** whNative://main urls (with an optional url parameter) are the home screen's own. */
    val nativeUrlMatcher = Regex("^whNative://main.*")

    /** Selection id of a betslip reload link (whNative://main/reload/betslip?sel=...). */
    var selectionId: String? = null

    /** False while a full-page navigation in home is shown, so "open home" does not replace it. */
    private var homeNavigationEnabled = true

    val isPageLoaded: Boolean get() = (view as MainActivity).webView?.url != null

    fun setHomeNavigationEnabled(enabled: Boolean) {
        homeNavigationEnabled = enabled
    }

    fun reloadPage() {
        val activity = view as MainActivity
        activity.runOnUiThread { activity.webView?.reload() }
    }

    /** Opens the home page unless a navigation has started already (a deep link or the intent's url). */
    fun loadStartPage() {
        if (!navigating && homeNavigationEnabled) openHomePage()
    }

    suspend fun refreshAccountInfo() = accountFetcher.fetch(accountObserver)

    // Items are posted to the UI thread. On error the menu keeps its current items.
    inner class MenuItemsObserver : FetchCallback<Array<SideMenuItem>> {
        override fun onSuccess(item: Array<SideMenuItem>) {
            val itemsProvider = ItemsProvider { item.asList() }
            val activity = view as MainActivity
            activity.runOnUiThread(SideMenuItemsRunnable(activity, true, itemsProvider))
        }

        override fun onError() = Unit
    }

    // Router history is cleared before the account number is associated.
    inner class AccountObserver : FetchCallback<AccountMe> {
        override fun onSuccess(account: AccountMe) {
            sideMenuRouter.publishBalance()
            inboxCounter.setNamedUser(account.accountNumber)
        }

        override fun onError() = Unit
    }
}
