/*
 * Shows a button that reads "Join" when the user is logged out and "Deposit" when logged in. A
 * LoginStatusHeaderObserver, built with this button as its navigation target, chooses the text and
 * the click action. The observer is subscribed to the shared login status on attach and
 * unsubscribed on detach. Text changes are posted to the view queue.
 */
package com.tormebex.account.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.auth.state.LoginStatusHolder
import com.tormebex.account.presentation.AccountNavigation
import com.tormebex.account.presentation.LoginStatusHeaderObserver
import com.tormebex.login.model.LoginStatus
import com.tormebex.sports.android.R
import account5.AccountConfigHolder
import account5.Providers
import app.dispatch.ActivityLauncher
import app.account4.LinksConfiguration
import onboarding.PowerVouchAnalytics
import registration2.RegistrationEvent
import registration2.RegistrationOrigin

class JoinOrDepositButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs), AccountNavigation, View.OnClickListener {
    private val activityLauncher: ActivityLauncher = ActivityLauncher()
    /**
     * Read once at construction, so the deposit link stays fixed for this button's lifetime.
     */
    private val links: LinksConfiguration = AccountConfigHolder.getAccountConfiguration().links
    private val presenter: LoginStatusHeaderObserver

    init {
        presenter =
            LoginStatusHeaderObserver(
                this,
                LoginStatusHolder.loginStatus,
                Providers.defaultToggleProvider
            )
        setOnClickListener(this)
    }

    override fun reset() {
        post { text = "" }
    }

    override fun showDeposit() {
        post { setText(R.string.account_deposit) }
    }

    override fun openDeposit() {
        activityLauncher.launch(context, links.deposit)
    }

    override fun showJoin() {
        post { setText(R.string.account_join) }
    }

    override fun openRegistration() {
        PowerVouchAnalytics.registrationStrategyProvider
            .getStrategy(RegistrationEvent.Started(context))
            .start(RegistrationOrigin("MAIN"))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pushes the current status right away so the text is correct before any later change is
        // observed.
        val loginStatus = presenter.loginStatus
        loginStatus.addObserver(presenter)
        presenter.onLoginStatusChanged(loginStatus.get())
    }

    /**
     * A logged-in click opens the deposit link and any other status starts registration with
     * origin "MAIN"; in both cases the matching click is tracked afterwards.
     */
    override fun onClick(view: View) {
        if (presenter.loginStatus.get() == LoginStatus.LOGGED_IN) {
            presenter.view.openDeposit()
            presenter.analytics.trackDepositClicked()
        } else {
            presenter.view.openRegistration()
            presenter.analytics.trackJoinClicked()
        }
    }

    /**
     * Removes the observer added on attach, so the button stops following login status.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.loginStatus.removeObserver(presenter)
    }
}
