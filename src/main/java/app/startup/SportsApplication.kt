package app.startup

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.pin.domain.injectors.PinLogoutTaskSchedulerInjector
import com.tormebex.pin.logout.LogoutWorkerFactory
import com.tormebex.pin.logout.PinLogoutActivityListener
import com.tormebex.pin.logout.PinLogoutPreferenceHandler
import com.tormebex.sports.android.appliaction.lifecycle.AppLifecycleObserver
import android.provider.Settings
import android.util.Patterns
import app.deeplink.DeferredDeepLinkHandler
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import app.events2.AppsFlyerAnalytics
import app.flow.CompositeEventTracker
import app.provider.ComponentHolder
import app.provider2.ProviderHolder
import com.tormebex.sports.analytics.applaunch.AppLaunchAnalyticsTracker
import app.version2.VersionProvider
import appconfig.AppConfigProvider
import appcontext.AppContextHolder
import com.tormebex.config.model.AppConfig2
import com.tormebex.crypto.factories.AndroidKeyProviderFactory
import com.tormebex.crypto.factories.CipherFactory
import com.tormebex.crypto.factories.CipherProviderPairFactory
import com.tormebex.crypto.factories.KeyStoreFactory
import com.tormebex.crypto.factories.RsaCipherProviderFactory
import com.tormebex.crypto.keystore.AndroidKeyStoreBasedCryptographerInitializer
import com.tormebex.crypto.keystore.AndroidKeyStoreKeyPairGenerator
import com.tormebex.crypto.keystore.DefaultKeyFactoryWrapper
import com.tormebex.crypto.keystore.KeyGenParameterSpecInitializer
import com.tormebex.racing.elvonix.ElvoNixWorkerFactory
import com.tormebex.nsdk.analytics.appsflyer.AppsFlyerAnalyticsWrapper
import com.tormebex.nsdk.analytics.newrelic.NewRelicAnalyticsWrapper
import com.tormebex.nsdk.analytics.newrelic.NewRelicInternalAnalytics
import com.tormebex.nsdk.analytics.newrelic.NewRelicParams
import com.tormebex.sports.android.injector.DeferredDeepLinkRepositoryInjector
import com.tormebex.sports.android.peltedor.injector.AccountIdProviderInjector
import com.tormebex.sports.config.modules.AccountIdConfigModule
import com.tormebex.sports.config.modules.BridaTorConfigModule
import com.tormebex.sports.config.modules.ConfigurationModule
import com.tormebex.sports.android.analytics.CustomEventAnalyticsTracker
import com.tormebex.sports.config.modules.NilAnalyticsConfigModule
import com.tormebex.sports.config.modules.OkHttpConfigModule
import com.tormebex.sports.config.modules.CryptoConfigModule
import com.tormebex.sports.config.modules.PinAndLoginConfigModule
import com.tormebex.sports.config.modules.BiometricConfigModule
import com.tormebex.sports.config.modules.DefaultConfigModule
import com.tormebex.sports.config.modules.RegistrationConfigModule
import com.tormebex.sports.config.modules.GeoConfigModule
import com.tormebex.sports.config.modules.PeltedorConfigModule
import com.tormebex.sports.config.modules.RadioConfigModule
import com.tormebex.sports.config.modules.RemoteConfigModule
import com.tormebex.sports.config.modules.SiteStatusConfigModule
import com.tormebex.sports.config.modules.SideMenuIconsConfigModule
import com.tormebex.sports.config.modules.TabBarConfigModule
import app.shortcut.AppShortcutTracker
import app.analytics2.PushMessageTracker
import com.tormebex.sports.config.modules.UrbanAirshipConfigModule
import com.tormebex.sports.config.modules.TvConfigModule
import com.tormebex.sports.performance.injectors.AppStartPerformanceTrackerInjector
import app.config.MenuChannelSource
import app.links2.ActionListParser
import app.uri.UriUtils
import json.Json
import livetv2.StreamUrlChannelMapper
import solmevio.UrlActionResolver
import sidemenu7.SideMenuConfig
import com.tormebex.sports.config.modules.WhatsNewConfigModule
import lifecycle.SimpleFlag
import lifecycle.CompositeFlag
import lifecycle2.BackgroundedTimeCounter
import timestamp.CurrentTimestampProvider
import timekeeping.CurrentTimeSource
import timing.TimeWatcher
import timing.TimeWatcherProvider
import locator.ServiceLocator
import android.content.Context
import app.storage.PrimitivesPreferenceRepository
import config.provider.ConfigRepositoryProvider
import identity.AppGuidProvider
import uuid.UuidSupplier
import platform.PlatformInfo
import registry.ExternalEvent
import splash.FallbackConfigHolder

/**
 * The base of the app's Application: on create it builds the app's config, installs the config
 * modules from it and sets up analytics. The config stored by the last smart update, if any,
 * stands in for the built one. It also gives WorkManager its configuration.
 */
abstract class SportsApplication : Application(), Configuration.Provider {

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(DelegatingWorkerFactory().apply { addFactory(ElvoNixWorkerFactory()); addFactory(LogoutWorkerFactory()) })
            .build()

    /** Set when the app has gone to the background; the radio reads it, BackgroundDetector sets it. */
    private val appBackgroundedStatus = SimpleFlag()
    val serviceLocator = CompositeFlag(appBackgroundedStatus)
    /** How long the app stayed in the background, for the warm-launch analytics. */
    val appBackgroundedTimeCounter = BackgroundedTimeCounter(CurrentTimestampProvider())

    override fun onCreate() {
        super.onCreate()
        // the cold boot: the trace runs to the home page's first load (WebPerformanceListener)
        AppStartPerformanceTrackerInjector.value.startColdBootMeasurement()
        TimeWatcherProvider.timeWatcher = TimeWatcher(CurrentTimeSource())
        AppContextHolder.application = this
        ServiceLocator.register(PlatformInfo::class.java, VersionProvider())
        FallbackConfigHolder.config = buildAppConfig()
        val config = ConfigRepositoryProvider.createConfigRepository().get()
        AppConfigProvider.instance = config
        val moduleRegistry = ExternalEvent()
        registerBaseModules(moduleRegistry)
        registerModules(moduleRegistry)
        moduleRegistry.installAll(config)
        // PIN inactivity logout: scheduled when the app goes to the background, cancelled when it
        // comes back (while the PIN is the stored login preference)
        val loginPreference = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()
        val logoutScheduler = PinLogoutTaskSchedulerInjector.pinLogoutWorkTaskScheduler
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(
            PinLogoutActivityListener(loginPreference, logoutScheduler), PinLogoutPreferenceHandler(loginPreference, logoutScheduler)))
        initAnalytics()
        // the app-launch tracker that the startup task's deep-link launch tracker reports to
        ProviderHolder.provider = AppLaunchAnalyticsTracker(ComponentHolder.defaultComponent)
        // the foreground and background listeners of every area
        AppStartupTask(this).run()
    }

    /** The config modules every app build installs, before the app's own. */
    private fun registerBaseModules(moduleRegistry: ExternalEvent) {
        moduleRegistry.register(ConfigurationModule())
        moduleRegistry.register(OkHttpConfigModule())
        moduleRegistry.register(TabBarConfigModule())
        moduleRegistry.register(PeltedorConfigModule())
        moduleRegistry.register(RemoteConfigModule())
        moduleRegistry.register(CryptoConfigModule(AndroidKeyStoreBasedCryptographerInitializer(
            AndroidKeyProviderFactory(KeyStoreFactory,
                AndroidKeyStoreKeyPairGenerator(KeyGenParameterSpecInitializer()), DefaultKeyFactoryWrapper()),
            CipherProviderPairFactory(RsaCipherProviderFactory(CipherFactory())))))
        moduleRegistry.register(PinAndLoginConfigModule())
        moduleRegistry.register(BiometricConfigModule())
        moduleRegistry.register(DefaultConfigModule())
        moduleRegistry.register(RegistrationConfigModule())
        moduleRegistry.register(GeoConfigModule())
        moduleRegistry.register(RadioConfigModule(appBackgroundedStatus))
        moduleRegistry.register(TvConfigModule(MenuChannelSource(SideMenuConfig.sideMenuRepository,
            StreamUrlChannelMapper(ActionListParser(Json.jsonMapper(), UrlActionResolver()), UriUtils()))))
        moduleRegistry.register(BridaTorConfigModule())
        moduleRegistry.register(SiteStatusConfigModule(AppGuidProvider(UuidSupplier(),
            PrimitivesPreferenceRepository(getSharedPreferences("app_guid", Context.MODE_PRIVATE), "guid", ""))))
        moduleRegistry.register(NilAnalyticsConfigModule(AppGuidProvider(UuidSupplier(),
            PrimitivesPreferenceRepository(getSharedPreferences("app_guid", Context.MODE_PRIVATE), "guid", "")),
            // the tracker that initAnalytics makes the default, read when each event is sent
            CustomEventAnalyticsTracker { ComponentHolder.defaultComponent.observe(it) }))
        moduleRegistry.register(AccountIdConfigModule(AccountIdProviderInjector.accountIdProvider))
        moduleRegistry.register(WhatsNewConfigModule(resources))
        moduleRegistry.register(SideMenuIconsConfigModule())
        moduleRegistry.register(UrbanAirshipConfigModule(this, PushMessageTracker { ComponentHolder.defaultComponent.observe(it) }))
    }

    /**
     * Starts the analytics back ends and makes them the app's default event tracker: New Relic
     * takes INTERNAL events, AppsFlyer AFFILIATE ones.
     */
    open fun initAnalytics() {
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val sinks = listOf(
            NewRelicInternalAnalytics(NewRelicAnalyticsWrapper(NewRelicParams(
                enableFeature = emptyList(), disableFeature = emptyList(), appContext = this, uuid = deviceId))),
            // the deferred deep links of the install's attribution data, stored for the main screen
            AppsFlyerAnalytics(AppsFlyerAnalyticsWrapper(this, DeferredDeepLinkHandler(
                DeferredDeepLinkRepositoryInjector.instance.value, UrlValidator { Patterns.WEB_URL.matcher(it).matches() }))))
        sinks.forEach { it.start() }
        ComponentHolder.defaultComponent = CompositeEventTracker(*sinks.toTypedArray())
        // the app shortcut analytics the main screen reads
        com.tormebex.sitestatus.configuration.WaitingRoomAndShortcutHolder.appShortcutHandler = AppShortcutTracker(ComponentHolder.defaultComponent)
    }

    /** Adds the app's own config modules to the ones the base installs. */
    abstract fun registerModules(moduleRegistry: ExternalEvent)

    abstract fun buildAppConfig(): AppConfig2
}
