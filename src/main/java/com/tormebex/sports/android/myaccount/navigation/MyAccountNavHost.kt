/*
 * Builds the My Account navigation graph in Jetpack Compose. Each JourneyId route is bound to one
 * screen. Each screen gets its interactor, built in place from injectors and singletons, and a
 * callback for events it passes outward. Every such callback goes to one user-action dispatcher,
 * which by default createUserActionDispatcher assembles as nested dispatchers sharing the same
 * NavHostController and analytics holder. The store map destination is the exception and handles
 * its map events inline. Several imports are aliased, so names below such as MyAccountInteractor
 * or NavigateToJourneyDispatcher refer to the aliased classes.
 */
package com.tormebex.sports.android.myaccount.navigation

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.account.domain.balance.injector.BalanceRepositoryInjector
import com.tormebex.common.converter.ResourceType
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.myaccount.account.screen.AccountScreen
import com.tormebex.myaccount.accountpreferences.presentationmodel.AccountPreferencesSection
import com.tormebex.myaccount.accountpreferences.screen.AccountPreferencesScreen
import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.myaccount.velnezo.screen.VelneZoScreen
import com.tormebex.myaccount.loginpreferences.screen.LoginPreferencesScreen
import com.tormebex.myaccount.oddsformat.screen.OddsFormatScreen
import com.tormebex.myaccount.talvirel.presentationmodel.TalviRelSection
import com.tormebex.myaccount.talvirel.screen.TalviRelScreen
import com.tormebex.myaccount.support.screen.SupportScreen
import com.tormebex.obroren.generalshopmap.screen.GeneralShopMapScreen
import com.tormebex.sports.android.myaccount.injector.AccountInteractorInjector
import com.tormebex.sports.android.myaccount.interactor.SbkAccountPreferencesInteractor as AccountPreferencesInteractor
import com.tormebex.sports.android.myaccount.interactor.ContactUsMenuInteractor
import com.tormebex.sports.android.myaccount.interactor.MyAccountBalanceInteractor
import com.tormebex.sports.android.myaccount.interactor.SbkAccountInteractor as MyAccountInteractor
import com.tormebex.sports.android.myaccount.interactor.OddsFormatInteractor
import com.tormebex.sports.android.myaccount.interactor.TalviRelInteractor
import com.tormebex.sports.android.myaccount.navigation.dispatcher.AppSettingsDispatcher
import com.tormebex.sports.android.myaccount.navigation.dispatcher.CloseDispatcher
import com.tormebex.sports.android.myaccount.navigation.dispatcher.DeeplinkDispatcher
import com.tormebex.sports.android.myaccount.navigation.dispatcher.ExternalNavigationDispatcher
import com.tormebex.sports.android.myaccount.navigation.dispatcher.NavigateBackDispatcher
import com.tormebex.sports.android.myaccount.navigation.dispatcher.GeneralJourneyUserActionDispatcher as NavigateToJourneyDispatcher
import com.tormebex.sports.android.myaccount.navigation.dispatcher.PreferenceAuthenticationDispatcher
import com.tormebex.sports.android.myaccount.navigation.dispatcher.PreferenceSetupDispatcher
import com.tormebex.sports.android.myaccount.navigation.dispatcher.BaseUserActionDispatcher as UserActionDispatcher
import com.tormebex.sports.android.myaccount.navigation.dispatcher.dispatchExternalEvent as dispatch
import com.tormebex.viewconfig.repository.ViewConfigFileRepositoryProvider

import account3.AccountAction
import accountmenuconfig.AccountMenuSourceProvider
import accountpreferencesconfig.AccountPreferencesSourceProvider
import launcher.ActionLauncherProvider
import analytics.MyAccountAnalyticsHolder
import appconfig.AppConfigProvider
import appcontext.AppContextHolder
import app.auth.state.AuthStateFactory
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import deeplink.AuthorizationRequiredMapperProvider as AuthorizationRequiredMapperFactory
import app.balance.BalanceFetcherFactory
import app.config5.ConfigurationHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import beldanix.MapIntentLauncher
import myaccount.mapping.AccountSectionsConverter
import myaccount.mapping.ComponentActionConverter
import myaccount.mapping.EnumListConverter
import myaccount.mapping.ImageListItemConverter
import myaccount.mapping.NavigableTextConverter
import myaccount.mapping.ViewActionConverter
import app.source.NavigationConfigFactory
import packagestore.ChosenPackageStoreProvider
import app.config6.AppProviders
import app.resource.ResourceUriConverter
import safergamblingconfig.TalviRelSource
import app.settings.SettingsAction
import alradex.ObroRenAnalyticsHolder
import app.presentation.effect.MapEvent
import strings.StringProvider
import app.version2.VersionProvider

/**
 * startDestination must equal one of the JourneyId routes registered below, or the graph cannot be
 * built. The default userActionDispatcher may use navHostController and finishActivity because
 * Kotlin lets a default value read parameters declared before it. That default is evaluated on
 * every call that omits the argument, so each such recomposition builds a new dispatcher chain. A
 * caller-supplied navHostController is fed to that default chain as well, so the dispatcher and
 * this host share one back stack.
 */
@Composable
fun MyAccountNavHost(
    modifier: Modifier = Modifier,
    navHostController: NavHostController = rememberNavController(),
    startDestination: String = JourneyId.ACCOUNT_MENU.value,
    stringProvider: StringProvider,
    finishActivity: () -> Unit = { },
    accountExternalEvents: Flow<AccountAction>,
    userActionDispatcher: UserActionDispatcher<*> = createUserActionDispatcher(navHostController = navHostController, finishActivity = finishActivity),
    loginPreferencesExternalEvents: Flow<SettingsAction> = emptyFlow()
) {
    // The same controller drives this graph and the default dispatcher, so journeys the dispatcher
    // navigates to are resolved against the routes declared here.
    NavHost(
        navController = navHostController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        composable(JourneyId.ACCOUNT_MENU.value) {
            // The interactor is constructed directly in the destination lambda, so a new instance
            // with new converters is built whenever this content composes again. Its arguments are
            // positional and must follow the MyAccountInteractor constructor order.
            // accountExternalEvents is a required parameter and reaches only this screen.
            AccountScreen(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                interactor = MyAccountInteractor(
                    AccountInfoRepositoryInjector.getRepository(),
                    BalanceRepositoryInjector.getRepository(),
                    BalanceFetcherFactory.create(),
                    VersionProvider(),
                    AuthStateFactory.createAuthState().getLoginTokens().create("account logout"),
                    ViewConfigFileRepositoryProvider(
                        "accountMenuViewConfig.json",
                        AccountMenuSourceProvider.instance
                    ).viewConfigRepository(),
                    ComponentActionConverter(
                        ViewActionConverter()
                    ),
                    AccountSectionsConverter(),
                    LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(),
                    AppConfigProvider.instance.accountMenu,
                    stringProvider
                ),
                eventsFromExternalFlow = accountExternalEvents,
                onExternalEvent = userActionDispatcher::dispatch
            )
        }
        // userActionDispatcher::dispatch is a bound reference. It resolves to a member named
        // dispatch if the dispatcher type declares one, otherwise to dispatchExternalEvent,
        // imported under the alias dispatch.
        composable(JourneyId.BALANCE_INFORMATION.value) {
            VelneZoScreen(
                modifier = Modifier.testTag("VelneZoScreen"),
                interactor = MyAccountBalanceInteractor(
                    BalanceRepositoryInjector.getRepository(),
                    stringProvider
                ),
                onExternalEvent = userActionDispatcher::dispatch
            )
        }
        // loginPreferencesExternalEvents defaults to emptyFlow, so this screen gets no external
        // events unless the caller passes a flow. Its interactor comes from
        // AccountInteractorInjector rather than being built here.
        composable(JourneyId.LOGIN_PREFERENCES.value) {
            LoginPreferencesScreen(
                modifier = Modifier.testTag("LoginPreferencesScreen"),
                interactor = AccountInteractorInjector.createInteractor(),
                onExternalEvent = userActionDispatcher::dispatch,
                eventsFromExternalFlow = loginPreferencesExternalEvents
            )
        }
        // Takes no modifier and no external flow, and its interactor is built without constructor
        // arguments.
        composable(JourneyId.ODDS_FORMAT.value) {
            OddsFormatScreen (
                interactor = OddsFormatInteractor(),
                onExternalEvent = userActionDispatcher::dispatch
            )
        }
        composable(JourneyId.ACCOUNT_PREFERENCES.value) {
            // View config is read from accountPreferencesListViewConfig.json through
            // AccountPreferencesSourceProvider. EnumListConverter receives the enum's Class object
            // as well as the type argument, because generic types are erased at runtime.
            // ResourceUriConverter gets the application context, the prefix
            // "ic_account_preferences_" and ResourceType.DRAWABLE. The SAFER_GAMBLING route
            // repeats this setup with a different prefix.
            AccountPreferencesScreen(
                modifier = Modifier.testTag("AccountPreferencesScreen"),
                interactor = AccountPreferencesInteractor(
                    ViewConfigFileRepositoryProvider(
                        "accountPreferencesListViewConfig.json",
                        AccountPreferencesSourceProvider.instance
                    ).viewConfigRepository(),
                    EnumListConverter<AccountPreferencesSection>(
                        AccountPreferencesSection::class.java
                    ),
                    ImageListItemConverter(
                        ResourceUriConverter(
                            AppContextHolder.getApplicationContext(),
                            "ic_account_preferences_",
                            ResourceType.DRAWABLE
                        ),
                        ViewActionConverter()
                    )
                ),
                onExternalEvent = userActionDispatcher::dispatch
            )
        }
        // Wired like the odds format route, with ContactUsMenuInteractor and no modifier.
        composable(JourneyId.SUPPORT.value) {
            SupportScreen(
                interactor = ContactUsMenuInteractor(),
                onExternalEvent = userActionDispatcher::dispatch
            )
        }
        // SAFER_GAMBLING shows TalviRelScreen. Its interactor follows the account preferences
        // pattern, with TalviRelSection, talviRelListViewConfig.json and the prefix
        // "ic_safer_gambling_". It also adds a NavigableTextConverter, and each converter gets its
        // own ViewActionConverter instance.
        composable(JourneyId.SAFER_GAMBLING.value) {
            TalviRelScreen(
                modifier = Modifier.testTag("TalviRelScreen"),
                interactor = TalviRelInteractor(
                    ViewConfigFileRepositoryProvider(
                        "talviRelListViewConfig.json",
                        TalviRelSource.instance
                    ).viewConfigRepository(),
                    EnumListConverter<TalviRelSection>(TalviRelSection::class.java),
                    ImageListItemConverter(
                        ResourceUriConverter(
                            AppContextHolder.getApplicationContext(),
                            "ic_safer_gambling_",
                            ResourceType.DRAWABLE
                        ),
                        ViewActionConverter()
                    ),
                    NavigableTextConverter(ViewActionConverter())
                ),
                onExternalEvent = userActionDispatcher::dispatch
            )
        }
        // This route bypasses userActionDispatcher and handles events in the lambda.
        // NoLocationShopClick pops this host's back stack, returning to the destination beneath
        // the map. Events matching neither branch trigger nothing here.
        composable(JourneyId.FIND_STORE.value) {
            GeneralShopMapScreen { event ->
                when (event) {
                    is MapEvent.NoLocationShopClick -> navHostController.popBackStack()
                    is MapEvent.NavigateToShopClicked -> {
                        // A new MapIntentLauncher is built for each click from global
                        // configuration, providers and the chosen package store. It launches a map
                        // app with the event's latitude and longitude, using the application
                        // context rather than an activity.
                        MapIntentLauncher(
                            ConfigurationHolder.configuration,
                            AppProviders.provider,
                            ChosenPackageStoreProvider.instance
                        ).launchMapApp(
                            AppContextHolder.getApplicationContext(),
                            event.latitude,
                            event.longitude
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each dispatcher takes the one built just before it as its last constructor argument. The
 * returned PreferenceAuthenticationDispatcher therefore wraps PreferenceSetup, Deeplink,
 * ExternalNavigation, NavigateBack, AppSettings, Close and, innermost, NavigateToJourney. These
 * dependencies force the construction order. A new dispatcher must be built before the one that
 * receives it.
 */
private fun createUserActionDispatcher(
    navHostController: NavHostController,
    finishActivity: () -> Unit,
): UserActionDispatcher<*> {
    // This holder is given only to the journey dispatcher, while MyAccountAnalyticsHolder.instance
    // is passed to all eight.
    val obroRenAnalyticsHolder = ObroRenAnalyticsHolder(ChosenPackageStoreProvider.instance)
    val accountAnalyticsHolder = MyAccountAnalyticsHolder.instance
    // Innermost dispatcher. Besides NavigateBack, it is the only one given the NavHostController
    // itself; the rest receive only its context.
    val navigateToJourneyDispatcher = NavigateToJourneyDispatcher(
        navHostController,
        obroRenAnalyticsHolder,
        accountAnalyticsHolder
    )
    // finishActivity defaults to an empty lambda, so anything this dispatcher does through it has
    // no effect unless the caller supplies one.
    val closeDispatcher = CloseDispatcher(
        finishActivity,
        accountAnalyticsHolder,
        navigateToJourneyDispatcher
    )
    // navHostController.context is the context the controller was created with, shared here and by
    // the four outer dispatchers.
    val appSettingsDispatcher = AppSettingsDispatcher(
        navHostController.context,
        accountAnalyticsHolder,
        closeDispatcher
    )
    val navigateBackDispatcher = NavigateBackDispatcher(
        navHostController,
        accountAnalyticsHolder,
        appSettingsDispatcher
    )
    // Shares ActionLauncherProvider.dispatcher with the deeplink dispatcher. It also reads the
    // current login status and an authorization-required mapper.
    val externalNavigationDispatcher = ExternalNavigationDispatcher(
        ActionLauncherProvider.dispatcher,
        navHostController.context,
        AuthorizationRequiredMapperFactory.provide(),
        LoginStatusHolder.loginStatus,
        accountAnalyticsHolder,
        navigateBackDispatcher
    )
    // The navigation config is created fresh on each call of this function.
    val deeplinkDispatcher = DeeplinkDispatcher(
        ActionLauncherProvider.dispatcher,
        navHostController.context,
        NavigationConfigFactory.createNavigationConfig(),
        accountAnalyticsHolder,
        externalNavigationDispatcher
    )
    // LoginPreferenceProviderInjector.getProvider() is called separately here and for the
    // authentication dispatcher.
    val preferenceSetupDispatcher = PreferenceSetupDispatcher(
        navHostController.context,
        LoginPreferenceProviderInjector.getProvider(),
        accountAnalyticsHolder,
        deeplinkDispatcher
    )
    // Outermost dispatcher and the one returned. It additionally gets an auth state and a
    // preference store, both newly created from their factories.
    return PreferenceAuthenticationDispatcher(
        navHostController.context,
        LoginPreferenceProviderInjector.getProvider(),
        AuthStateFactory.createAuthState(),
        PreferenceStoreFactory.createPreferenceStore(),
        accountAnalyticsHolder,
        preferenceSetupDispatcher
    )
}
