/*
 * Connects a CredentialsValidator's LiveData to a LoginView's actions under one lifecycle owner.
 * The base bindObservers turns login state, username and password validity and view-state events
 * into listener calls. LiveDataTarget then adds any message and login-enabled observers it was
 * given, and FragmentTarget ties all of them to the fragment's view lifecycle.
 */
package com.tormebex.account.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import common.lib.account.login.view.LoginView
import common.lib.account.viewmodel.CredentialsValidator
import common.lib.ui.state.LoginState
import common.lib.ui.state.ViewState
import common.lib.util.event.Event
import common.lib.util.event.EventObserver

sealed class ViewModelTarget(val lifecycle: Lifecycle, val owner: LifecycleOwner, val listener: LoginView) {

    // Has neither an owner nor a view, so creating it fails.
    class PlaceholderTarget protected constructor() : LiveDataTarget(null as LifecycleOwner, null as LoginView, null, null, null)

    class FragmentTarget @JvmOverloads constructor(
        val fragment: Fragment,
        listener: LoginView,
        usernameMessage: Observer<Event<String>>? = null,
        passwordMessage: Observer<Event<String>>? = null,
        loginEnabled: Observer<Boolean>? = null
    ) : LiveDataTarget(fragment.viewLifecycleOwner, listener, usernameMessage, passwordMessage, loginEnabled)

    open class LiveDataTarget(
        owner: LifecycleOwner,
        listener: LoginView,
        private val usernameMessage: Observer<Event<String>>?,
        private val passwordMessage: Observer<Event<String>>?,
        private val loginEnabled: Observer<Boolean>?
    ) : ViewModelTarget(owner.lifecycle, owner, listener) {

        /**
         * The base observers are bound first; observers passed as null are skipped.
         */
        override fun bindObservers(vm: CredentialsValidator) {
            super.bindObservers(vm)
            usernameMessage?.let { vm.usernameMessage.observe(owner, it) }
            passwordMessage?.let { vm.passwordMessage.observe(owner, it) }
            loginEnabled?.let { vm.loginEnabled.observe(owner, it) }
        }
    }

    /**
     * Runs with the validator as receiver, so its LiveData are named directly while owner and
     * listener come from this target.
     */
    open fun bindObservers(vm: CredentialsValidator) = vm.run {

        loginState.observe(owner, Observer {
            when (it) {
                is LoginState.LoggedIn -> listener.actions.onLoggedIn()
                is LoginState.LoggedOut -> listener.actions.onLoggedOut()
            }
        })

        usernameValid.observe(owner, Observer { if (it) listener.actions.onUsernameValid() else listener.actions.onUsernameInvalid() })
        passwordValid.observe(owner, Observer { if (it) listener.actions.onPasswordValid() else listener.actions.onPasswordInvalid() })

        viewState.observe(owner, EventObserver {
            when (it) {
                is ViewState.Progress -> if (it.state.loading) listener.actions.showProgress() else listener.actions.hideProgress()
                is ViewState.Error -> {
                    it.error?.run {
                        // An error the handler reports as handled is not shown; otherwise its
                        // mapped form is.
                        if (!listener.errorHandler.handle(this)) listener.actions.showError(listener.errorMapper.map(this))
                    } ?: {
                        listener.actions.showError(null)
                    }()
                }
            }
        })

    }

}
