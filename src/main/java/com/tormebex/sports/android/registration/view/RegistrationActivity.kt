/*
 * Hosts a registration web flow in a message-bus web view activity and ties it to one
 * RegistrationViewModel. The view model's LiveData streams drive the screen: URLs become web-view
 * or external navigation actions through the action dispatcher, auth codes load into the web view,
 * deep links open DeepLinksHandlerActivity, close events finish the activity and error ids show a
 * blocking dialog. Page actions reach the activity through subscriptions, whose handlers post into
 * the same view model streams, so page input and view model logic share one path to the UI. Two
 * broadcast receivers, registered in onStart and removed in onStop, feed first-deposit and
 * registration-login broadcasts back into the view model.
 */
package com.tormebex.sports.android.registration.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import oauth.AppConfigHolder
import app.auth.state.AuthStateFactory
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import app.auth.state.StoreFactory
import com.tormebex.config.model.InterceptAction
import com.tormebex.oauth2.injector.OAuthServiceInjector
import com.tormebex.oauth2.networking.appauth.AuthCodeTokenExchanger
import com.tormebex.oauth2.networking.appauth.OAuthTokenRequestService
import com.tormebex.sports.android.activities.DeepLinksHandlerActivity
import com.tormebex.sports.android.injector.DeferredDeepLinkRepositoryInjector
import rsp.AccountFlowAction as RegistrationAction
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import navigationstate.NavigationStateHolder
import app.deeplink.DeferredDeepLinkSourceImpl
import app.dispatch.ActivityLauncher
import launcher.ActionLauncherProvider
import event.Event
import event.EventObserver
import app.registration2.RegistrationHandlers
import intercept2.InterceptRouter
import intercept2.UrlPatternMatcher
import actions.ActionHandlers
import actions.ExposedActionFactory
import json.Json
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appcontext.AppContextHolder
import auth.login.LoginStrategyRequest
import auth.login.LoginType
import webview.messaging.MessageBusActivity
import app.oauth.AuthorizationUrlBuilder
import rspregistration.RegistrationConfigurationHolder as RspRegistrationConfigHolder
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.RegistrationAnalytics
import app.uri.UriUtils

/**
 * Every callback below, including both broadcast receivers and the subscriptions handlers, reaches
 * the view model only through the viewModel property.
 */
class RegistrationActivity : MessageBusActivity() {

    /**
     * Builds the RegistrationViewModel with every collaborator taken from process-wide holders and
     * injectors; modelClass is not consulted, so this factory fits only the viewModels delegate
     * below, which always asks for RegistrationViewModel.
     */
    class RegistrationViewModelFactory : ViewModelProvider.Factory {
        /**
         * Read once when the factory is created; the same holder backs the activity's own
         * registrationConfig field.
         */
        private val registrationConfig = RspRegistrationConfigHolder.configuration

        /**
         * The cast is unchecked because the returned type is fixed while T is generic; it holds as
         * long as callers request RegistrationViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A fresh auth state is created on each call to create, and its results provider
            // builds the automatic login strategy from a request with a fixed origin and
            // LoginType.Cancelled.
            val authStateProvider = AuthStateFactory.createAuthState().getAuthResults()

            // The URL builder gets its own DeferredDeepLinkSourceImpl, built from the same
            // repository injector and login status holder as deferredDeepLinkRetriever, so both
            // read deferred deep link data through separate objects.
            return RegistrationViewModel(
                autoLoginStrategy = authStateProvider.create(
                    LoginStrategyRequest(
                        origin = "oauth registration origin",
                        loginType = LoginType.Cancelled
                    )
                ),
                deferredDeepLinkRetriever = DeferredDeepLinkSourceImpl(
                    deferredDeepLinkRepository =
                        DeferredDeepLinkRepositoryInjector.instance.value,
                    loginStatusObservable = LoginStatusHolder.loginStatus
                ),
                loginChecker = StoreFactory.createStore(),
                registrationAnalytics = RegistrationAnalytics(ComponentHolder.defaultComponent),
                uriWrapper = UriUtils(),
                loginRepository = PreferenceStoreFactory.createPreferenceStore(),
                obSessionSyncStatus = NavigationStateHolder.navigationState,
                firstTimeDepositTimeoutMillis = registrationConfig.firstDepositTimeoutInMs,
                registrationUrlParser = AuthorizationUrlBuilder(
                    oAuthDetails =
                        AuthCodeTokenExchanger(
                            oAuthConfiguration = AppConfigHolder.configuration,
                            authorizationRequestService = OAuthServiceInjector.OAUTH_REQUEST_SERVICE.value,
                            tokenRequestService =
                                OAuthTokenRequestService(
                                    authorizationService = OAuthServiceInjector.createAuthorizationService()
                                )
                        ),
                    deferredDeepLinkDataRetriever =
                        DeferredDeepLinkSourceImpl(
                            deferredDeepLinkRepository =
                                DeferredDeepLinkRepositoryInjector.instance.value,
                            loginStatusObservable = LoginStatusHolder.loginStatus
                        )
                )
            ) as T
        }
    }

    /**
     * Lazy, so the provider is read only when the first action is dispatched; the interceptors in
     * onCreate read ActionLauncherProvider.dispatcher directly instead of through this field.
     */
    private val actionDispatcher by lazy { ActionLauncherProvider.dispatcher }
    /**
     * The delegate is created with the activity but calls the factory only on first access; the
     * ViewModel store then returns the same instance across configuration changes, so the view
     * model outlives a recreated activity.
     */
    private val viewModelDelegate =
        viewModels<RegistrationViewModel> { RegistrationViewModelFactory() }
    internal val viewModel: RegistrationViewModel
        get() = viewModelDelegate.value
    private val registrationConfig = RspRegistrationConfigHolder.configuration
    /**
     * Bound to the application context, so the manager is shared beyond this activity and the deep
     * link receiver has to be removed explicitly in onStop.
     */
    private val localBroadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.application)

    // Closes the registration when the configured broadcast arrives.
    private val refreshReceiver =
        object : BroadcastReceiver() {
            // The intent's contents are ignored; any broadcast matching the first-deposit filter
            // registered in onStart triggers the close.
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) = viewModel.closeRegistration()
        }

    // Hands the deep link of a finished registration to the view model.
    private val deepLinkReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                // Reads the Uri stored under "extraData"; a null intent or a missing extra gives
                // null.
                val deepLink =
                    intent?.run {
                        // API 33 added the typed getParcelableExtra overload; older releases need
                        // the untyped, deprecated call followed by a safe cast to Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            getParcelableExtra("extraData", Uri::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            getParcelableExtra<Parcelable>("extraData") as? Uri
                        }
                    }
                viewModel.onUserRegistered(deepLink.toString())
            }
        }

    /**
     * Starts DeepLinksHandlerActivity for each deep link the view model emits.
     */
    private val deepLinkLauncher = ActivityLauncher(DeepLinksHandlerActivity::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are bound to this activity's lifecycle, so they receive values only while it
        // is started and are removed when it is destroyed; LiveData also hands the latest value to
        // a newly attached observer.
        viewModel.urlData.observe(this) { url ->
            url?.let {
                // Null values are skipped; each non-null URL becomes a web-view navigation action
                // dispatched in this activity's context.
                actionDispatcher.dispatchInContext(
                    context = this,
                    action =
                        ExposedAction(
                            ExposedAction.ExposedActionSpec().apply {
                                target = url
                                type = ActionType.WEB_VIEW_NAVIGATION
                            }
                        )
                )
            }
        }
        // Carries URLs to open outside the app; the OpenExternal and UploadDocument handlers in
        // subscriptions fill it.
        viewModel.stringData.observe(this) { data ->
            data?.let {
                actionDispatcher.dispatchInContext(
                    context = this,
                    action =
                        ExposedAction(
                            ExposedAction.ExposedActionSpec().apply {
                                target = it
                                type = ActionType.EXTERNAL_NAVIGATION
                            }
                        )
                )
            }
        }
        // Dispatches an authorization-required action with no target whenever the view model
        // signals continue, as the Dismiss handler does before closing.
        viewModel.continueEvent.observe(
            this,
            EventObserver { actionDispatcher.dispatchInContext(this, ExposedAction(ExposedAction.ExposedActionSpec().apply {
                target = ""
                type = ActionType.AUTHORIZATION_REQUIRED
            })) }
        )
        // Loads the URL straight into the hosted web view; if webView is null, nothing is loaded.
        viewModel.authCodeEvent.observe(this, EventObserver { url -> webView?.loadUrl(url) })
        viewModel.deepLinkEvent.observe(
            this,
            EventObserver { deepLink -> deepLinkLauncher.launch(this, deepLink) }
        )
        // finish() ends the activity, which also runs onStop and so removes both receivers.
        viewModel.closeEvent.observe(this, EventObserver { finish() })
        // Null shows nothing; each non-null id is a string resource shown in a new dialog.
        viewModel.errorMessageId.observe(this) { messageId ->
            if (messageId != null) {
                // The dialog is left through its OK button: back presses and outside taps do not
                // cancel it, and RegistrationDialogClickListener receives the activity to act on
                // that choice.
                AlertDialog.Builder(this)
                    .apply {
                        setMessage(messageId)
                        setPositiveButton(
                            android.R.string.ok,
                            RegistrationDialogClickListener(this@RegistrationActivity)
                        )
                        setCancelable(false)
                    }
                    .create()
                    .apply {
                        setCanceledOnTouchOutside(false)
                        // With cancelling disabled, this listener runs only if cancel() is called
                        // on the dialog directly.
                        setOnCancelListener(
                            RegistrationDialogCancelListener(this@RegistrationActivity)
                        )
                    }
                    .show()
            }
        }

        // The two routers take the same kinds of collaborators but read different config lists,
        // handledUrls for the override interceptor and interceptedRequests for the request
        // interceptor; each gets its own ActionHandlers, matcher and action factory.
        webView?.apply {
            registrationConfig.let { config ->
                setOverrideInterceptor(
                    InterceptRouter(
                        config.handledUrls,
                        ActionHandlers(),
                        UrlPatternMatcher(),
                        ActionLauncherProvider.dispatcher,
                        ExposedActionFactory()
                    )
                )
                setRequestInterceptor(
                    InterceptRouter(
                        config.interceptedRequests,
                        ActionHandlers(),
                        UrlPatternMatcher(),
                        ActionLauncherProvider.dispatcher,
                        ExposedActionFactory()
                    )
                )
            }
            setIntentFilterActions(emptyList())
            setHandleBackButton(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Uses the activity's own context registration, not LocalBroadcastManager, so this filter
        // hears broadcasts sent through Context.sendBroadcast; the deep link receiver below hears
        // only local broadcasts within this process.
        registerReceiver(
            refreshReceiver,
            IntentFilter(registrationConfig.intentFilters.firstDeposit)
        )
        localBroadcastManager.registerReceiver(
            deepLinkReceiver,
            IntentFilter(InterceptAction.REGISTRATION_LOGIN.nativeAction)
        )
    }

    override fun onStop() {
        super.onStop()
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so these calls must stay paired one-to-one with the registrations in
        // onStart.
        unregisterReceiver(refreshReceiver)
        localBroadcastManager.unregisterReceiver(deepLinkReceiver)
    }

    /**
     * If the intent's data and webView.url are the same string, nothing is posted and the current
     * page stays; otherwise RegistrationUrlPoster runs later from the web view's message queue
     * rather than inside this call.
     */
    override fun loadIntentUrl() {
        val data = intent.data
        // With a null webView, url is null and the comparison passes, but the safe call on post
        // then does nothing.
        if (data != null && data.toString() != webView?.url) {
            webView?.post(RegistrationUrlPoster(this, data))
        }
    }

    /**
     * A custom getter, so every read builds new RegistrationHandlers around the current view
     * model; handlers post LiveData values rather than touching the UI, so the observers in
     * onCreate perform the navigation on the main thread.
     */
    override val subscriptions: RegistrationHandlers get() =
        viewModel.let { model ->
            RegistrationHandlers(
                onRegistrationAction = { registrationAction ->
                    when (registrationAction) {
                        is RegistrationAction.AccountRecovery -> {
                            // Opens the recovery URL through the web-view navigation observer,
                            // then asks the view model to close the registration.
                            model.urlData.postValue(registrationAction.url)
                            model.closeRegistration()
                        }
                        is RegistrationAction.OpenDeposit -> {
                            val url = registrationAction.url
                            // When logged in, the deposit URL is loaded into the web view through
                            // authCodeEvent; otherwise it is kept in the view model's savedCode
                            // instead of being loaded.
                            if (!model.loginChecker.isLoggedOutOrUnavailable()) {
                                model.authCodeEvent.postValue(Event(url))
                            } else {
                                model.savedCode = url
                            }
                        }
                        is RegistrationAction.UploadDocument -> {
                            // postValue hands the value to the main thread; if several posts reach
                            // stringData before delivery, the observer sees only the last one.
                            model.stringData.postValue(registrationAction.url)
                            model.closeRegistration()
                        }
                        is RegistrationAction.Close -> { // Do nothing.
                        }
                        is RegistrationAction.OpenExternal -> model.stringData.postValue(registrationAction.url)
                        is RegistrationAction.Dismiss -> {
                            // Dispatches the authorization-required action through continueEvent's
                            // observer, then closes the registration.
                            model.continueEvent.postValue(Event(Unit))
                            model.closeRegistration()
                        }
                    }
                },
                mapper = Json.jsonMapper()
            )
        }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
