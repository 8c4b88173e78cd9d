/*
 * Logs in over a message bus. login stores the credentials and a wrapped listener, reports
 * LOGGING_IN, and subscribes an observer to the login event. It then publishes the identifier and
 * password as a serialized login command and starts tracking. When the login event arrives, the
 * observer parses the payload as a LoginResult. A successful parse stores the session token,
 * reports success and ends in LOGGED_IN, while a parse error reports failure and ends in
 * LOGGED_OUT. Both paths detach the observer first.
 */
package com.tormebex.account.strategies.messagebus.login

import sdk.modules.account.credentials.Credentials
import sdk.modules.account.listener.login.LoginListener
import sdk.modules.account.strategy.LoginStrategy
import sdk.modules.account.strategy.messagebus.MessageBus
import sdk.modules.account.strategy.messagebus.login.LoginFormHandler
import sdk.modules.account.strategy.messagebus.login.LoginResponseFactory
import sdk.modules.account.strategy.messagebus.login.model.LoginRequest
import sdk.modules.account.strategy.messagebus.login.model.LoginResult
import sdk.modules.errors.model.ErrorInfo
import sdk.modules.mapper.Deserializer
import sdk.modules.network.LoginTracker
import sdk.modules.utils.ListenerDefaults
import sdk.modules.utils.functions.ActionFactory
import sdk.modules.utils.observable.Observable
import com.tormebex.login.model.LoginStatus
import com.tormebex.mapper.exceptions.DeserializationMapperException

internal class MessageBusLoginStrategy(
    private val messageBus: MessageBus,
    private val mapper: Deserializer,
    private val loginStatus: Observable<LoginStatus>,
    private val loginListenerFactory: ActionFactory<LoginListener, LoginListener>,
    private val loginTracker: LoginTracker,
    private val responseFactory: LoginResponseFactory,
    private val sessionStore: LoginFormHandler
) : LoginStrategy<Credentials>{

    /**
     * Both lateinit fields are set only by login, so the observer must not receive the login event
     * before login has run.
     */
    private lateinit var loginListener: LoginListener
    private lateinit var credentials: Credentials

    override fun login(credentials: Credentials, loginListener: LoginListener?) {
        this.credentials = credentials
        // A null listener is replaced by the library default before wrapping, so the failure and
        // success paths always have a target.
        this.loginListener = loginListenerFactory(loginListener ?: ListenerDefaults.defaultFor(LoginListener::class.java))
        loginStatus.notify(LoginStatus.LOGGING_IN)
        // The observer is attached before the command is published, and it reacts only to this
        // event name.
        messageBus.attachListener("wh.common.event.session.logIn", observer)
        val request = LoginRequest(credentials.identifier, credentials.password)
        messageBus.notify(
            "wh.common.command.session.logIn",
            mapper.serialize(request)
        )
        loginTracker.beginTracking()
    }

    /**
     * This is initialized at construction, so login attaches the same instance that both result
     * paths later remove.
     */
    private val observer = { which: String, payload: String ->
        when (which) {
            "wh.common.event.session.logIn" -> {
                try{
                    val result = mapper.deserialize(
                        payload,
                        LoginResult::class.java
                    )
                    onLoginSuccess()
                }catch (e: DeserializationMapperException){
                    // The exception's localized message becomes the error shown to the listener.
                    notifyFailure(ErrorInfo(message = e.localizedMessage))
                }
            }

            else -> {

            }
        }
    }

    private fun notifyFailure(error: ErrorInfo){
        messageBus.removeListener(observer)
        loginListener.onFailure(error)
        loginStatus.notify(LoginStatus.LOGGED_OUT)
    }

    private fun onLoginSuccess(){
        messageBus.removeListener(observer)
        // The token stored here comes from the credentials passed to login, not from the bus
        // payload.
        sessionStore.setSessionToken(credentials.sessionToken)
        loginListener.onSuccess(responseFactory.createLoginResponse(credentials))
        loginStatus.notify(LoginStatus.LOGGED_IN)
    }
}
