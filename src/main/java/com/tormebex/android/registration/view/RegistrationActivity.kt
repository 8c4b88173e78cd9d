/*
 * Hosts the registration web view and wires the view model's LiveData outputs to it. Navigation
 * URLs pass through ActionForwarder and leave as ExposedActions on the shared action dispatcher,
 * loadUrl events go into the web view, finish events close the screen, and error values open a
 * dialog with only an OK button. A broadcast that matches the configured intent action and arrives
 * between onStart and onStop asks the view model to refresh. SubscribersProvider1 and
 * SubscribersProvider2 turn UserRegistered and RegistrationAction values into view model calls and
 * LiveData writes, which feed the streams observed in onCreate.
 */
package com.tormebex.android.registration.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.tormebex.android.base.BaseActivity
import com.tormebex.android.common.ApplicationHolder
import com.tormebex.android.common.DepositHandlerHolder
import com.tormebex.android.common.RequestFactory
import com.tormebex.android.common.ViewHelper
import com.tormebex.android.common.actions.ActionDispatcher
import com.tormebex.android.common.actions.ActionDispatcherProvider
import com.tormebex.android.common.event.Event
import com.tormebex.android.common.event.EventObserver
import com.tormebex.android.context.ActivityContextProvider
import com.tormebex.android.network.RegistrationClient
import com.tormebex.android.registration.RegistrationConfigHolder
import com.tormebex.android.registration.model.RegistrationAction
import com.tormebex.android.registration.model.RegistrationConfig
import com.tormebex.android.registration.model.UserRegistered
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import kotlinx.coroutines.launch

class RegistrationActivity : BaseActivity() {

    /**
     * Resolved on the first dispatch and then reused for every action this activity sends.
     */
    private val actionDispatcher: ActionDispatcher by lazy {
        ActionDispatcherProvider.instance
    }

    /**
     * The factory is asked only when no RegistrationViewModel is stored for this activity yet, so
     * after a configuration change the existing view model and its state are returned.
     */
    private val viewModel: RegistrationViewModel by viewModels {
        ViewModelFactory(
            supportFragmentManager
        )
    }

    /**
     * Read from the holder once, when the activity object is constructed, and then used for the
     * web view interceptors and for the refresh broadcast filter.
     */
    private val registrationConfig: RegistrationConfig = RegistrationConfigHolder.registrationConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every observer is tied to this activity's lifecycle; kind 0 forwards web-view navigation
        // and kind 1 forwards external navigation.
        viewModel.webNavigation.observe(this, ActionForwarder(0, this))
        viewModel.externalNavigation.observe(this, ActionForwarder(1, this))

        viewModel.authorizationRequired.observe(this, EventObserver {
            dispatchAuthorizationRequired(this)
        })

        viewModel.loadUrl.observe(this, EventObserver {
            webView.loadUrl(it)
        })

        viewModel.finishScreen.observe(this, EventObserver {
            finish()
        })

        // A null value is skipped; any other value is a string resource id used as the dialog
        // message.
        viewModel.errorDialog.observe(this, Observer {
            it?.let { showErrorDialog(this, it) }
        })

        // Both interceptors are built from sections of the same registration config.
        webView.setOverrideInterceptor(ApplicationHolder.overrideInterceptor(registrationConfig.overrideConfig))
        webView.setRequestInterceptor(ApplicationHolder.requestInterceptor(registrationConfig.requestConfig))
        webView.setIntentFilterActions(listOf())
        webView.setHandleBackButton(false)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the two calls paired, so
        // refresh broadcasts are received only while the activity is started.
        registerReceiver(
            refreshReceiver,
            IntentFilter(registrationConfig.intentConfig.action)
        )
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(refreshReceiver)
    }

    /**
     * As a property initializer this runs during construction, so the receiver already exists when
     * onStart registers it; it ignores the intent's contents, and any matching broadcast triggers
     * a refresh.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModelOf(this@RegistrationActivity).refresh()
        }
    }

    companion object {
        /**
         * The companion helpers take the activity explicitly; each one builds an ExposedAction
         * from a value and an ActionType and dispatches it with the activity as context.
         */
        private fun dispatchExternalNavigation(activity: RegistrationActivity, url: String) {
            activity.actionDispatcher.dispatch(
                ExposedAction(ExposedAction.Builder().apply {
                    value = url
                    action = ActionType.EXTERNAL_NAVIGATION
                }),
                activity
            )
        }

        private fun dispatchAuthorizationRequired(activity: RegistrationActivity) {
            activity.actionDispatcher.dispatch(
                ExposedAction(ExposedAction.Builder().apply {
                    value = ""
                    action = ActionType.AUTHORIZATION_REQUIRED
                }),
                activity
            )
        }

        private fun dispatchWebViewNavigation(activity: RegistrationActivity, url: String) {
            activity.actionDispatcher.dispatch(
                ExposedAction(ExposedAction.Builder().apply {
                    value = url
                    action = ActionType.WEB_VIEW_NAVIGATION
                }),
                activity
            )
        }

        /**
         * Lets the receiver object reach the activity's lazily created view model.
         */
        private fun viewModelOf(activity: RegistrationActivity): RegistrationViewModel {
            return activity.viewModel
        }

        /**
         * Back presses and outside touches do not dismiss the dialog, so the OK listener is the
         * normal way out; the cancel listener runs only if the dialog is cancelled from code.
         */
        private fun showErrorDialog(activity: RegistrationActivity, @StringRes message: Int) {
            val alertDialog: AlertDialog = AlertDialog.Builder(activity).apply {
                setMessage(message)
                setPositiveButton(
                    android.R.string.ok,
                    ErrorDialogClickListener(
                        registrationActivity = activity,
                        message = message
                    )
                )
                setCancelable(false)
            }.create()

            alertDialog.apply {
                setCanceledOnTouchOutside(false)
                setOnCancelListener(ErrorDialogCancelListener(activity))
                show()
            }
        }
    }

    /**
     * One class serves both navigation streams, and kind selects the dispatch; null values
     * dispatch nothing.
     */
    private class ActionForwarder(
        private val kind: Int,
        private val activity: RegistrationActivity
    ) : Observer<String> {
        override fun onChanged(t: String?) {
            when (kind) {
                0 -> {
                    t?.let {
                        dispatchWebViewNavigation(activity, it)
                    }
                }
                1 -> {
                    t?.let {
                        dispatchExternalNavigation(activity, it)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    private class ViewModelFactory(
        private val fm: FragmentManager
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a RegistrationViewModel; the cast to T is
         * unchecked, and the activity context provider comes from the fragment manager of the
         * activity that created the factory.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return RegistrationViewModel(
                registrationClient = RegistrationClient(
                    RequestFactory.build(
                        requestName = "registration",
                        activityContextProvider = ActivityContextProvider.of(fragmentManager = fm)
                    )
                ),
                loginChecker = ViewHelper.loginChecker(),
                depositActionHandler = DepositHandlerHolder.handler
            ) as T
        }
    }

    /**
     * Runs onUserRegistered inside viewModelScope, so the work is tied to the view model's
     * lifetime and not to the activity's.
     */
    private class SubscribersProvider1(private val receiver: RegistrationViewModel) :
        (UserRegistered) -> Unit {
        override fun invoke(u: UserRegistered) {
            receiver.viewModelScope.launch {
                receiver.onUserRegistered(u)
            }
        }
    }

    private class SubscribersProvider2(private val receiver: RegistrationViewModel) : (
        RegistrationAction
    ) -> Unit {
        override fun invoke(v: RegistrationAction) {
            // Each branch writes to a LiveData that onCreate observes; most branches also request
            // a refresh.
            when (v) {
                is RegistrationAction.WebNavigation -> {
                    val url = v.value
                    receiver.webNavigation.value = url
                    receiver.refresh()
                }
                is RegistrationAction.LoadUrl -> {
                    val url = v.value
                    // When the user is already logged in, the URL is stored in pendingUrl and not
                    // loaded right away; for example, LoadUrl("a") while logged in leaves loadUrl
                    // unchanged.
                    if (!receiver.loginChecker.isLoggedIn) {
                        receiver.loadUrl.value = Event(url)
                    } else {
                        receiver.pendingUrl = url
                    }
                }
                is RegistrationAction.ExternalNavigation -> {
                    val url = v.value
                    receiver.externalNavigation.value = url
                    receiver.refresh()
                }
                is RegistrationAction.ExternalNavigationNoRefresh -> {
                    val url = v.value
                    receiver.externalNavigation.value = url
                }
                is RegistrationAction.Finish -> {
                    receiver.authorizationRequired.value = Event(Unit)
                    receiver.refresh()
                }
            }
        }
    }
}
