/*
 * Drives one authorization attempt for the OAuth screen: authenticate shows progress, launches the
 * use case call on the main dispatcher, then maps the result onto observable visibilities,
 * one-shot events and a shared status flow. authUseCase must be assigned before authenticate is
 * called, or the lateinit access throws. Success sends an AuthFinish carrying the request's next
 * action and emits AUTH_STRATEGY_FINISHED. Every failure emits AUTH_STRATEGY_FAILED after the
 * exception message decides whether to close silently, report a missing browser, show the error or
 * do nothing.
 */
package com.tormebex.oauth2.presentation

import oauth.OAuthAnalytics
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthErrorHolder
import auth.login.AuthRequest
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.oauth2.strategy.AuthorizeUseCase
import com.tormebex.sports.android.R
import app.dispatch2.DispatcherProvider
import event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException

class AuthViewModel(private val authRequest: AuthRequest,
                    private val authProcessStatusFlow: MutableStateFlow<AuthProcessStatus>,
                    private val oauthAnalytics: OAuthAnalytics,
                    private val dispatcherProvider: DispatcherProvider): ViewModel() {

    lateinit var authUseCase: AuthorizeUseCase
    val errorVisibility = ObservableInt(View.GONE)
    val progressVisibility = ObservableInt(View.GONE)
    val errorBody = ObservableInt(R.string.default_error_body)

    val authFinishEvent = MutableLiveData<Event<AuthFinish>>()
    val missingBrowserEvent = MutableLiveData<Event<Unit>>()

    fun authenticate() {

        progressVisibility.set(View.VISIBLE)
        errorVisibility.set(View.GONE)

        viewModelScope
                .launch(dispatcherProvider.getMainDispatcher()) {

                    when (val result = authUseCase.authorize(authRequest)) {

                        is AuthorizeUseCase.AuthorizeResult.Success -> {
                            progressVisibility.set(View.GONE)
                            authFinishEvent.setValue(Event(AuthFinish(authRequest.nextAction)))
                            // A MutableStateFlow's tryEmit always succeeds, replacing the current
                            // status.
                            authProcessStatusFlow.tryEmit(AuthProcessStatus.AUTH_STRATEGY_FINISHED)
                        }
                        is AuthorizeUseCase.AuthorizeResult.Failure -> {
                            // Failures are told apart only by exact message text; a message
                            // matching none of these branches shows the generic error.
                            when (result.loginErrorException.message) {
                                // Closes the screen without a next action; the progress indicator
                                // is left as it is.
                                AuthErrorHolder.errorDescription -> authFinishEvent.setValue(Event(AuthFinish()))
                                "Missing web browser" -> {
                                    oauthAnalytics.trackMissingWebBrowser()
                                    progressVisibility.set(View.GONE)
                                    missingBrowserEvent.setValue(Event(Unit))
                                }

                                "oAuth error" -> {
                                    // A cause that is not an AuthorizationException, including a
                                    // null cause, makes the cast throw, so error becomes null and
                                    // the generic error is shown.
                                    val error = try {
                                        (result.loginErrorException.cause as AuthorizationException).error
                                    } catch (exception: Exception) {
                                        null
                                    }
                                    if (error == "wh_login_close" ||
                                            error == "wh_retry_request") {
                                        authFinishEvent.setValue(Event(AuthFinish()))
                                    } else {
                                        errorVisibility.set(View.VISIBLE)

                                        progressVisibility.set(View.GONE)
                                    }
                                }
                                "OAuth activity is finishing" -> Unit
                                else -> {
                                    errorVisibility.set(View.VISIBLE)

                                    progressVisibility.set(View.GONE)
                                }
                            }
                            // Emitted after every failure branch, including the one that does
                            // nothing.
                            authProcessStatusFlow.tryEmit(AuthProcessStatus.AUTH_STRATEGY_FAILED)
                        }
                    }
                }
    }
}
