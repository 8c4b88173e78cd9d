/*
 * Dismisses the account menu when the login status becomes LOGGED_OUT, and ignores every other
 * status, including null.
 */
package com.tormebex.account.presentation

import com.tormebex.login.model.LoginStatus
import observable.Observer

class LoggedOutObserver(private val presenter: AccountMenuPresenter) : Observer<LoginStatus?> {

    @Override
    override fun onChanged(loginStatus: LoginStatus?) {
        if (loginStatus == LoginStatus.LOGGED_OUT) {
            presenter.accountMenuView.dismiss()
        }
    }
}
