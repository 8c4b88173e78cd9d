package com.tormebex.sports.android.mvp.presenter

import account.AccountMe
import analytics.CachedEvent
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.room.p_2
import androidx.room.t_2
import androidx.room.u_2
import appcontext.AppContextHolder
import app.binding.BottomSheetBinding
import app.bridge.DeserializeUtils
import app.bridge.TopicLookup
import app.bridge.WebEventHandler
import checks.ContentValidator
import com.tormebex.account.domain.accountinfo.fetcher.AccountInfoFetcher
import com.tormebex.account.domain.balance.fetcher.Clearable
import com.tormebex.login.model.LoginStatus
import com.tormebex.mapper.exceptions.DeserializationMapperException
import com.tormebex.nsdk.sidemenu.view.SideMenuView
import com.tormebex.radio.RadioStatus
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.activities.SideMenuItemsRunnable
import com.tormebex.sports.android.activities.TopicMessageRunnable
import com.tormebex.sports.android.analytics.AnalyticsTracker
import com.tormebex.sports.android.registration.model.ObSessionSyncStatus
import config.ConfigProvider
import config.DefaultConfigProvider
import app.deeplink.DeferredDeepLinkSource
import deeplink.DefaultDeferredDeepLinkSource
import defaultchecks.DefaultContentValidator
import display.DefaultOrientationState
import display.DefaultPipAvailabilityChecker
import app.orientation.OrientationState
import app.pip.PipAvailabilityChecker
import errors.ErrorLogger
import eventbuilder.EventBuilders
import app.events.EventFactory
import fetch.FetchCallback
import fetch.SideMenuFetcher
import fetching.AsyncFetcher
import app.flow.FlowObserver
import geolocation.check.GeoBlockChecker
import geocheck.DefaultGeoCheckScheduler
import app.geo.scheduler.GeoCheckScheduler
import host.ActivityHost
import app.items.ItemsProvider
import app.items.ResultProvider
import jsonmapping.JsonResponseMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import livetv.DefaultLiveTvHandler
import livetv.LiveTvHandler
import loginstate.LoginStateResponse
import mapping.ResponseMapper
import sidemenu.BadgeItem
import menu.SideMenuItem
import messagecenter.AirshipObserverRegistry
import notificationchecks.AppNotificationsAllowedCheck
import notificationchecks.SystemSettingsNotificationsAllowedCheck
import app.notifications3.NotificationPermissionDialog
import app.notifications2.NotificationSettingsRepositoryProvider
import observable.MutableValueSource
import observable.ValueObserver
import observable.ValueSource
import player.TvPlaybackState
import results.DefaultResultProvider
import rsp.ObSessionStatus
import app.shortcut.AppShortcutHandler
import sidemenufetch.DefaultSideMenuFetcher
import status.StatusResponse
import strings.StringChecks
import support.DefaultSupportChecker
import app.support.SupportChecker
import performance.tracking.PageLoadingTiming
import timing.RadioController
import uri.AppUriBuilder
import uri.DefaultAppUriBuilder
import urls.DefaultUrlValidator
import userflow.DefaultUserFlowRepository
import userflow.UserFlowRepository
import app.pairs.UrlValidator
import webmessages.WebEventCallback

class MainActivityPresenter(
    private val activityHost: ActivityHost,
    private val sessionTracker: GeoBlockChecker,
    balanceFetcher: DefaultGeoCheckScheduler,
    configProvider: DefaultConfigProvider,
    loginStatusSource: MutableValueSource<LoginStatus>,
    sessionSyncSource: MutableValueSource<ObSessionSyncStatus>,
    accountFetcher: AccountInfoFetcher,
    private val airshipObserverRegistry: AirshipObserverRegistry,
    private val flowObserver: FlowObserver,
    private val sideMenuRouter: WebEventHandler,
    radioStatusSource: MutableValueSource<RadioStatus>,
    liveTvHandler: DefaultLiveTvHandler,
    playbackStateSource: MutableValueSource<TvPlaybackState>,
    sideMenuFetcher: DefaultSideMenuFetcher,
    objectMapper: JsonResponseMapper,
    resultProvider: DefaultResultProvider,
    private val bottomSheetBinding: BottomSheetBinding,
    uriBuilder: DefaultAppUriBuilder,
    private val errorReporter: ErrorLogger,
    urlValidator: DefaultUrlValidator,
    private val pageLoadingTiming: PageLoadingTiming,
    orientationState: DefaultOrientationState,
    supportChecker: DefaultSupportChecker,
    pipAvailabilityChecker: DefaultPipAvailabilityChecker,
    validator: DefaultContentValidator,
    private val appShortcutHandler: AppShortcutHandler,
    deferredDeepLinkSource: DefaultDeferredDeepLinkSource,
    coroutineScope: LifecycleCoroutineScope,
    private val radioController: RadioController,
    userFlowRepository: DefaultUserFlowRepository,
    private val analyticsTracker: AnalyticsTracker
) : ValueObserver<LoginStatus>, Clearable, WebEventCallback {

    private val menuItemsCallback = MenuItemsCallback(this)
    private val menuItemsObserver = MenuItemsUpdateObserver(this)
    private val accountObserver = AccountObserver()
    private val menuObserver = MenuItemsObserver()
    private var started = false

    var navigating = false

    var pendingUrl: String? = null

    private val radioCallback = RadioStatusCallback(this)

    // The concrete types are kept only through their interfaces, so only interface members are
    // used below.
    private val balanceFetcher: GeoCheckScheduler = balanceFetcher
    private val configProvider: ConfigProvider = configProvider
    private val loginStatusSource: ValueSource<LoginStatus> = loginStatusSource
    private val sessionSyncSource: ValueSource<ObSessionSyncStatus> = sessionSyncSource
    private val accountFetcher: AsyncFetcher<AccountMe> = accountFetcher
    private val radioStatusSource: ValueSource<RadioStatus> = radioStatusSource
    private val liveTvHandler: LiveTvHandler = liveTvHandler
    private val playbackStateSource: ValueSource<TvPlaybackState> = playbackStateSource
    private val sideMenuFetcher: SideMenuFetcher<Array<SideMenuItem>> = sideMenuFetcher
    private val objectMapper: ResponseMapper = objectMapper
    private val resultProvider: ResultProvider = resultProvider
    private val uriBuilder: AppUriBuilder = uriBuilder
    private val urlValidator: UrlValidator<String> = urlValidator
    private val orientationState: OrientationState = orientationState
    private val supportChecker: SupportChecker = supportChecker
    private val pipAvailabilityChecker: PipAvailabilityChecker = pipAvailabilityChecker
    private val validator: ContentValidator = validator
    private val deferredDeepLinkSource: DeferredDeepLinkSource = deferredDeepLinkSource
    private val coroutineScope: CoroutineScope = coroutineScope
    private val userFlowRepository: UserFlowRepository = userFlowRepository

    companion object {
        const val TAG_COUNT = 0
    }

    override fun onMessage(topic: String, message: String?) {
        // Topics are dispatched by their position in SportsbookTopic
        when (TopicLookup.findByWebTopic(topic).ordinal) {
            // Any ordinal not listed here is ignored, so moving a topic in the enum silently
            // changes or drops its handling.
            6 -> {
                val activity = activityHost as MainActivity
                activity.runOnUiThread(TopicMessageRunnable(activity, message))
            }

            7 -> handleObLoginStateExists(message)
            // A null payload is dropped for this topic.
            8 -> if (message != null) {
                val activity = activityHost as MainActivity
                activity.runOnUiThread(p_2(activity, message, 1))
            }

            // The permission dialog appears whenever either the in-app setting or the system
            // setting blocks notifications. It appears again on every arrival of this topic.
            10 -> {
                val activity = activityHost as MainActivity
                val appNotificationsAllowedCheck = AppNotificationsAllowedCheck(
                    NotificationSettingsRepositoryProvider.provide(AppContextHolder.application)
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
                // A missing or unreadable response is ignored, and the radio updates only when the
                // status is active.
                val response: StatusResponse? = DeserializeUtils.deserializeOrNull(objectMapper, message, "f")
                if (response != null && response.isActive()) {
                    radioController.update()
                }
            }

            else -> Unit
        }
    }

    // The reload happens only when a url was pending. Clearing it means a repeated renew does not
    // reload again. Page timing is reset either way.
    private fun startMainPageRenew() {
        if (pendingUrl != null) {
            sideMenuRouter.reload()
            pendingUrl = null
        }
        pageLoadingTiming.reset()
    }

    // A malformed message is only logged. Neither login sync nor the session status is touched in
    // that case.
    private fun handleObLoginStateExists(message: String?) {
        try {
            if (objectMapper.deserialize(LoginStateResponse::class.java, message).isLoggedIn()) {
                sideMenuRouter.syncLogin()
            } else {
                sessionSyncSource.set(ObSessionSyncStatus.SESSION_NOT_SYNCED)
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
                sessionSyncSource.set(ObSessionSyncStatus.SESSION_SYNCED)
            } else {
                sessionSyncSource.set(ObSessionSyncStatus.SESSION_NOT_SYNCED)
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
        sideMenuRouter.clearHistory()
    }

    fun trackSideMenuToggled(isOpen: Boolean) {
        val trackable = EventFactory.trackable("Left Hand Nav Interaction")
        val builder = EventBuilders.create(trackable, "stringTrackable", trackable, "1", "wh.event.navigationinteraction")
        // With isOpen true, the value becomes "Left Hand Nav|Open".
        builder.put(String.format("Left Hand Nav|%s", if (isOpen) "Open" else "Closed"), "wh.navigationinteraction")
        val event = CachedEvent(builder)
        flowObserver.track(event)
    }

    // The navigating flag is raised before the load is posted to the UI thread.
    fun openHomePage() {
        val url = configProvider.appConfig().urls().homeUrl()
        navigating = true
        val activity = activityHost as MainActivity
        activity.runOnUiThread(u_2(activity, 1, url))
    }

    fun handleNativeUrl(url: String): Boolean {
        if (!StringChecks.isEmpty(url) && "whNative://main" != url && !url.startsWith("whNative://liveTv")) {
            return false
        }
        openHomePage()
        return true
    }

    // An invalid url is reported and replaced by the home page, so a navigation always follows.
    fun openUrl(url: String) {
        if (urlValidator.isValid(url)) {
            navigating = true
            val activity = activityHost as MainActivity
            activity.runOnUiThread(u_2(activity, 1, url))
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
            val url = configProvider.appConfig().urls().homeUrl()
            val activity = activityHost as MainActivity
            activity.runOnUiThread(t_2(activity, 1, url))
        } else {
            val deepLink = deferredDeepLinkSource.consumeUrl()
            if (StringChecks.isNotEmpty(deepLink)) {
                // The pending link is cleared before it is handled, so it is consumed once and
                // later logins fall back to the default load.
                deferredDeepLinkSource.dropUrl()
                val activity = activityHost as MainActivity
                activity.deepLinkHandler.handle(activity, deepLink)
            } else {
                val activity = activityHost as MainActivity
                activity.runOnUiThread(t_2(activity, 1, null))
            }
        }
    }

    // LOGGING_IN leaves the router untouched. Every other non-logged-in state also wipes the
    // router session.
    fun updateLoginState() {
        val status = loginStatusSource.get()
        if (status == LoginStatus.LOGGED_IN) {
            sideMenuRouter.setLoggedIn(true)
        } else if (status != LoginStatus.LOGGING_IN) {
            sideMenuRouter.setLoggedIn(false)
            sideMenuRouter.clearSession()
        }
    }

    // Only a BadgeItem with slug "inbox" gets a badge, and the count is set as plain text, so 3
    // becomes "3" and 0 becomes "0". Without such an item nothing changes.
    fun updateInboxBadge() {
        val unreadCount = airshipObserverRegistry.getUnreadMessageCount()
        val drawer = (activityHost as MainActivity).sideMenu
        val badgeValue = unreadCount.toString()
        val menuView = drawer.menuView
        val inboxItem = menuView.items.firstOrNull { it.slug == "inbox" }
        if (inboxItem is BadgeItem) {
            (menuView as SideMenuView).updateBadge(inboxItem, badgeValue)
        }
    }

    // Playing implies that status is non-null, so the assertion below cannot fire. A playing
    // stream with no title hides the title, as STOPPED or null does.
    fun updateRadioStatus(status: RadioStatus?) {
        val playing = status != null && status.state != RadioStatus.State.STOPPED
        if (playing) {
            val title = status!!.title
            val sideMenu = (activityHost as MainActivity).sideMenu
            if (sideMenu != null) {
                if (title != null) {
                    sideMenu.showRadioTitle(title)
                } else {
                    sideMenu.hideRadioTitle()
                }
            }
        } else {
            (activityHost as MainActivity).sideMenu?.hideRadioTitle()
        }
    }

    // Idle clears the title with an empty string. Any other state, including null, leaves the
    // current title shown.
    fun updatePlaybackState(state: TvPlaybackState?) {
        if (state is TvPlaybackState.Idle) {
            (activityHost as MainActivity).sideMenu?.setLiveTvTitle("", false)
        } else if (state is TvPlaybackState.Playing) {
            val title = state.channel.name
            (activityHost as MainActivity).sideMenu?.setLiveTvTitle(title, true)
        }
    }

    // Items are posted to the UI thread. On error the menu keeps its current items.
    private inner class MenuItemsObserver : FetchCallback<Array<SideMenuItem>> {
        override fun onSuccess(item: Array<SideMenuItem>) {
            val itemsProvider = ItemsProvider { item.asList() }
            val activity = activityHost as MainActivity
            activity.runOnUiThread(SideMenuItemsRunnable(activity, true, itemsProvider))
        }

        override fun onError() = Unit
    }

    // Router history is cleared before the account number is associated.
    private inner class AccountObserver : FetchCallback<AccountMe> {
        override fun onSuccess(account: AccountMe) {
            sideMenuRouter.clearHistory()
            airshipObserverRegistry.associateAccount(account.accountNumber)
        }

        override fun onError() = Unit
    }
}
