/*
 * Builds the app's startup wiring: when run, it creates a fixed array of activity listeners and
 * registers them with the application as lifecycle callbacks. The listeners cover session-timeout
 * recreation, biometric deactivation, automatic login checks, config updates, foreground
 * navigation and deep-link tracking. They are grouped in an ActivityListenerGroup and passed to a
 * BackgroundDetector, along with a backgrounded listener and a single-thread scheduled executor.
 * An ActivityLifecycleObserver is registered after that. The foregrounded listener, backgrounded
 * listener and deep-link tracker all share application.appBackgroundedTimeCounter, so they read
 * and update one counter. The config updater is cached in ConfigUpdaterHolder, so it is built at
 * most once across runs.
 */
package app.startup

import activity.ActivityLifecycleObserver
import androidx.biometric.BiometricManager
import appconfig.AppConfigProvider
import appcontext.AppContextHolder
import app.auth.state.AuthStateFactory
import app.auth.state.LoginStatusHolder
import app.auth.state.RepositoryHolder
import app.auth.state.StoreFactory
import lifecycle2.AppBackgroundedListener
import lifecycle2.AppForegroundedListener
import biometricpreference.BiometricPreferenceChecker as BiometricSupportChecker
import biometric.login.BiometricTypeMapper
import bitwise.BitwiseChecker as BitwiseFlags
import com.tormebex.sports.config.modules.BiometricConfigHolder
import com.tormebex.biometric.domain.foregroundtask.BiometricsDeactivatedForegroundTask
import com.tormebex.login.domain.application.task.LoginValidatorForegroundTask
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.preference.injector.LoginPreferenceSwitcherInjector
import com.tormebex.logout.domain.injector.SessionDestroyerInjector
import com.tormebex.obroren.data.repository.ShopLocationsRepositoryFactory
import com.tormebex.sitestatus.injector.SiteStatusJourneyInjector
import com.tormebex.sports.android.navigation.ForegroundNavigator
import com.tormebex.util.injectors.AppColdBootStatusInjector
import config.update.ConfigUpdater
import app.dispatch2.DispatcherProvider
import time.watch.ExpiryCheck
import lifecycle.ActivityListener
import lifecycle.ActivityListenerGroup
import json.JsonProvider
import app.lifecycle.ActivityRecreationTrigger
import app.lifecycle.DeepLinkLaunchTracker
import lifecycle.BackgroundDetector
import app.login3.LoginStateFactory
import auth.login.LoginStrategyRequest
import auth.login.LoginType
import checkers.CheckerProvider as OnboardingCheckers
import app.provider2.ProviderHolder
import app.uri.UriUtils
import network.RetrofitFactory
import app.onboarding.OnboardingFlowFactory
import remoteconfig.ConfigApi
import remoteconfig.ConfigApiHolder
import app.di.ReporterFactory
import webbridge.WebViewBridge
import settings.SmartUpdateSettings
import config.provider.ConfigRepositoryProvider
import smartupdate.SmartUpdateRepositoryProvider
import timestamp.CurrentTimestampProvider
import timing.TimeWatcher
import timing.TimeWatcherProvider
import smartupdate.SmartUpdateChecker
import updatelistener.ConfigUpdateListenerImpl
import app.peltedor.layer.UriWrapperFactory
import java.util.concurrent.Executors

/**
 * The application is used to supply the service locator and the backgrounded-time counter, to
 * build the WebViewBridge, and to receive the lifecycle callback registrations.
 */
class AppStartupTask(val application: SportsApplication) : Runnable {

    override fun run() {
        // Only BackgroundDetector uses the service locator; no listener in the array receives it.
        val serviceLocator = application.serviceLocator
        // The cold-boot status is read once here and passed to BackgroundDetector as its flag for
        // tracking backgrounding.
        val trackApplicationBackgrounding =
            AppColdBootStatusInjector.booleanAppColdBootStatus.value

        // Fails fast when the time watcher has not been set up.
        val timeWatcher: TimeWatcher = TimeWatcherProvider.timeWatcher
        // One session expiry value feeds both ActivityRecreationTrigger and ExpiryCheck, so
        // recreation and login expiry use the same threshold from the application settings.
        val sessionTimeout: Long = AppConfigProvider.instance.applicationSettings.sessionExpiry

        // The order of this array is the order handed to ActivityListenerGroup.
        // AuthStateFactory.createAuthState() is called separately for each argument that needs
        // auth state instead of being kept in one local, so whether these listeners share an
        // instance depends on that factory.
        val activityLifecycleListeners = arrayOf<ActivityListener>(
            ActivityRecreationTrigger(sessionTimeout),
            BiometricsDeactivatedForegroundTask(
                LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(),
                BiometricSupportChecker(
                    BiometricManager.from(AppContextHolder.context),
                    BitwiseFlags(),
                    BiometricTypeMapper.toTypeIds(BiometricConfigHolder.biometricConfiguration.supportedBiometrics)
                ),
                LoginPreferenceSwitcherInjector.getSwitcher(),
                LoginPreferenceProviderInjector.getProvider(),
                AuthStateFactory.createAuthState().getLoginTokens()
            ),
            LoginValidatorForegroundTask(
                StoreFactory.createStore(),
                LoginStatusHolder.loginStatus,
                AuthStateFactory.createAuthState().getAuthResults().create(
                    LoginStrategyRequest("auto-login foreground task", LoginType.Automatic)
                ),
                LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(),
                AuthStateFactory.createAuthState().getLoginTokens(),
                SessionDestroyerInjector.sessionDestroyer.value,
                RepositoryHolder.repository,
                ExpiryCheck(sessionTimeout),
                AuthStateFactory.createAuthState(),
                DispatcherProvider.DefaultDispatcherProvider()
            ),
            ConfigUpdateListenerImpl(
                // The config updater is created once and then shared.
                ConfigUpdaterHolder.updater ?: run {
                    // This single local repository is passed to the checker, to ConfigApiHolder
                    // and to ConfigUpdater, so all three work on the same smart-update state.
                    val smartUpdateRepository = SmartUpdateRepositoryProvider.smartUpdateRepository
                    // CurrentTimestampProvider supplies the current time to the checker.
                    val smartUpdateChecker =
                        SmartUpdateChecker(smartUpdateRepository, CurrentTimestampProvider())
                    // The JSON instance is created only when none is set yet, so one configured
                    // elsewhere is kept and reused by RetrofitFactory below.
                    if (JsonProvider.json == null) {
                        // After this assignment JsonProvider.json is non-null for the
                        // RetrofitFactory call and for any later run.
                        JsonProvider.json = JsonProvider.factory.create()
                    }
                    // The new updater is written to ConfigUpdaterHolder.updater inside also, before
                    // it is returned, so a later run of this task finds it and skips building
                    // another one.
                    ConfigUpdater(
                        smartUpdateChecker,
                        ConfigApiHolder(
                            RetrofitFactory.create(
                                "https://bookmaker.example",
                                JsonProvider.json
                            ).create(ConfigApi::class.java),
                            smartUpdateRepository
                        ),
                        ReporterFactory.create(),
                        ConfigRepositoryProvider.createConfigRepository(),
                        SmartUpdateSettings.instance.enabled,
                        smartUpdateRepository,
                        WebViewBridge(application)
                    ).also { ConfigUpdaterHolder.updater = it }
                }
            ),
            ForegroundNavigator(
                OnboardingFlowFactory(
                    OnboardingCheckers.notificationsSetupChecker(),
                    OnboardingCheckers.joinOrLoginChecker()
                ),
                AppFactories.createAppUpdateValidator(),
                LoginStateFactory.create(),
                AuthStateFactory.createAuthState(),
                SiteStatusJourneyInjector.siteStatusJourney.value,
                ShopLocationsRepositoryFactory.create(),
                UriUtils.registeredActivities,
                UriUtils.deepLinkActivities
            ),
            AppForegroundedListener(application.appBackgroundedTimeCounter),
            DeepLinkLaunchTracker(
                ProviderHolder.provider,
                UriWrapperFactory.uriWrapper(),
                application.appBackgroundedTimeCounter
            )
        )

        // BackgroundDetector receives the grouped listeners together with the backgrounded
        // listener, so foreground and background events reach both sides that update the shared
        // counter. Each run creates a new single-thread scheduled executor for it.
        application.registerActivityLifecycleCallbacks(
            BackgroundDetector(
                serviceLocator,
                trackApplicationBackgrounding,
                ActivityListenerGroup(activityLifecycleListeners),
                AppBackgroundedListener(application.appBackgroundedTimeCounter),
                Executors.newSingleThreadScheduledExecutor()
            )
        )
        // The observer is registered after BackgroundDetector, and the platform dispatches
        // lifecycle callbacks in registration order, so for each event the observer runs after the
        // detector.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
    }
}
