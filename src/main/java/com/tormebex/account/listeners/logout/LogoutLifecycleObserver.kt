/*
 * Calls sessionManager.logout() whenever the observed login status changes to LOGGED_OUT. It
 * listens to the status observable only between a call to a(), which adds this object as an
 * observer, and a call to e(), which removes it.
 */
package com.tormebex.account.listeners.logout

import app.base.account.session.logout.SessionManager
import app.base.core.observable.LoginStatusObserver
import app.base.core.observable.Observable
import com.tormebex.login.model.LoginStatus
import l.s.e
import l.s.m_2

class LogoutLifecycleObserver(
    private val loginStatus: Observable<LoginStatus>,
    private val sessionManager: SessionManager
) : e, LoginStatusObserver {

    override fun onChanged(value: Any) {
        // The cast throws if any value other than a LoginStatus arrives, and every other status
        // leaves the session alone.
        if (value as LoginStatus == LoginStatus.LOGGED_OUT) {
            sessionManager.logout()
        }
    }

    override fun a(owner: m_2) {
        loginStatus.addObserver(this)
    }

    override fun e(owner: m_2) {
        loginStatus.removeObserver(this)
    }

}
