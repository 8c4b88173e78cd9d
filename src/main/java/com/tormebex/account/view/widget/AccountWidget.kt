/*
 * Shows a header button whose ticker displays either a login prompt or the account balance, with a
 * second child view for a progress state. The presenter is created with this widget and drives it
 * through the AccountActions callbacks, and most of those post their UI changes onto the view's
 * queue. A balance reaches the widget in two ways: a global broadcast makes BalanceUpdateReceiver
 * call onBalanceFetched, which asks the presenter to fetch, and a local broadcast carries a float
 * that is converted, stored in the repository and shown directly. Receivers are registered on
 * attach and released on detach. inflate2 must have run outside edit mode before any display
 * callback, and setMyAccountActivityLauncher must be called before a logged-in click.
 */
package com.tormebex.account.view.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import app.auth.state.AuthStateFactory
import app.auth.state.LoginStatusHolder
import app.auth.state.StoreFactory
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.common.exception.ConversionException
import com.tormebex.account.domain.balance.fetcher.BalanceFetchCallback
import com.tormebex.account.domain.balance.fetcher.BalanceUpdateReceiver
import com.tormebex.account.domain.balance.fetcher.Clearable
import com.tormebex.account.domain.balance.injector.BalanceRepositoryInjector
import com.tormebex.account.presentation.AccountActions
import com.tormebex.account.presentation.AccountPresenter
import com.tormebex.account.view.widget.tickerview.WhTickerView
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.sports.android.R
import com.tormebex.uicommon.widgets.ProgressButton
import account5.AccountConfigHolder
import account5.Providers
import balancemapping.BalanceMapper as BalanceConverter
import app.balance.BalanceFetcherFactory
import app.dispatch.UriLauncher
import balance2.Balance
import auth.login.AuthRequest
import auth.login.PrefSpecs
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs
import kotlinx.coroutines.cancel

class AccountWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressButton(context, attrs), AccountActions, View.OnClickListener, BalanceFetchCallback {
    private lateinit var ticker: WhTickerView
    private lateinit var imageButton: ImageButton
    /**
     * Built when the widget is constructed, from this widget plus repositories, a store, a
     * converter and a toggle provider taken from global factories and injectors.
     */
    internal val presenter: AccountPresenter =
        AccountPresenter(
            this,
            LoginStatusHolder.loginStatus,
            BalanceFetcherFactory.create(),
            StoreFactory.createStore(),
            BalanceRepositoryInjector.getRepository(),
            BalanceConverter(),
            AccountInfoRepositoryInjector.getRepository(),
            Providers.defaultToggleProvider
        )

    /**
     * Nullable so that attaching registers it only once and detaching knows whether there is
     * anything to unregister.
     */
    private var balanceReceiver: BalanceUpdateReceiver? = null

    private lateinit var myAccountActivityLauncher: UriLauncher

    private val localBroadcastManager = LocalBroadcastManager.getInstance(context)

    private val balanceChangeReceiver: BroadcastReceiver =
        (object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // -24232.033f marks a broadcast that carries no balance
                val balance = intent.getFloatExtra("extraNewBalance", -24232.033f)
                // Floats are compared within a tolerance rather than for exact equality; when the
                // extra is missing, the default comes back, the difference is 0 and the broadcast
                // is ignored.
                if (abs(balance - -24232.033f) > 1e-6f) {
                    try {
                        // A null currency code on the stored account info is passed to the
                        // converter as an empty string.
                        val convertedBalance = presenter.currencyAwareValueToBonusConverter.convert(
                            balance,
                            presenter.accountInfoRepository.balance.currencyCode ?: ""
                        )
                        // The converted value is stored, the fetcher is cleared and the view is
                        // then updated through onLink, which posts showBalance.
                        presenter.balanceRepository.setBalance(Balance(convertedBalance))
                        presenter.balanceFetcher.clear()
                        presenter.accountView.onLink(convertedBalance)
                    } catch (e: ConversionException) {
                        // When conversion fails, only a warning is logged and the displayed
                        // balance is left as it was.
                        Logger.getAnonymousLogger()
                            .log(Level.WARNING, "Could not convert balance to currency", e)
                    }
                }
            }
        })

    /**
     * Passed to BalanceUpdateReceiver in onAttachedToWindow; it delegates the fetch to the
     * presenter.
     */
    override fun onBalanceFetched() {
        presenter.fetchBalance()
    }

    /**
     * In edit mode nothing is inflated and ticker and imageButton stay uninitialised, because this
     * is their only assignment.
     */
    override fun inflate2(context: Context) {
        if (isInEditMode) {
            return
        }
        inflate(context, R.layout.view_account_widget, this)
        setOnClickListener(this)
        ticker = findViewById<View>(R.id.progressButton_ticker) as WhTickerView
        ticker.setCharacterLists("0123456789")
        // The saved or preset label is shown upper-cased, and false sets it without animation.
        ticker.setText(label.toString().uppercase(Locale.getDefault()), false)
        imageButton = findViewById<View>(R.id.progressButton_right_image) as ImageButton
    }

    /**
     * Null or empty text clears the ticker without animation, while non-empty text uses the
     * ticker's default setText overload.
     */
    private fun setText(text: String?) {
        val showedText = text?.uppercase(Locale.getDefault()) ?: ""
        if (showedText.isEmpty()) {
            ticker.setText("", false)
        } else {
            ticker.setText(showedText)
        }
    }

    /**
     * Shows the text child with the login string and hides the right-hand image.
     */
    private fun showLoginPrompt() {
        displayedChild = TEXT_CHILD_INDEX
        setText(context.getString(R.string.account_login))
        ticker.visibility = VISIBLE
        imageButton.visibility = GONE
    }

    private fun clearText() {
        setText("")
    }

    /**
     * Same as the login prompt, but the right-hand image stays visible beside the balance.
     */
    private fun showBalance(balance: String?) {
        displayedChild = TEXT_CHILD_INDEX
        setText(balance)
        ticker.visibility = VISIBLE
        imageButton.visibility = VISIBLE
    }

    /**
     * Posting lets presenter callbacks arrive from any thread while the view changes still run on
     * the UI thread.
     */
    override fun onLogin() {
        post { showLoginPrompt() }
    }

    override fun onRegister() {
        post { clearText() }
    }

    override fun onDeposit() {
        // Second child holds the progress indicator
        post { displayedChild = 1 }
    }

    /**
     * Called directly, not posted; if the launcher was never set, the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    override fun onWithdraw() {
        myAccountActivityLauncher.launch(context, null)
    }

    override fun onHelp() {
        post { displayedChild = TEXT_CHILD_INDEX }
    }

    override fun onLink(authActivityLink: String?) {
        post { showBalance(authActivityLink) }
    }

    override fun onBack() {
        onLogin()
    }

    /**
     * Reads the cached login preference specs and starts authentication with them.
     */
    override fun onRefresh() {
        val prefSpecs: PrefSpecs =
            LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().get()
        AuthStateFactory.createAuthState().createStrategy(context).authenticate(AuthRequest(prefSpecs))
    }

    /**
     * presenter.start runs on every attach, while the global receiver is registered only if none
     * is held and the local receiver is registered each time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.start()
        if (balanceReceiver == null) {
            balanceReceiver = BalanceUpdateReceiver(this)
            ContextCompat.registerReceiver(
                context, balanceReceiver,
                IntentFilter(AccountConfigHolder.accountConfiguration.accountActions.fetchBalance),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        localBroadcastManager.registerReceiver(
            balanceChangeReceiver, IntentFilter(
                AccountConfigHolder.accountConfiguration.accountActions
                    .updateBalance
            )
        )
    }

    /**
     * A logged-in user gets the account screen through onWithdraw; any other status tracks a login
     * click and starts authentication through onRefresh.
     */
    override fun onClick(view: View) {
        if (presenter.loginStatusObservable.get() == LoginStatus.LOGGED_IN) {
            presenter.accountView.onWithdraw()
            presenter.accountHeaderAnalytics.trackAccountClicked()
        } else {
            presenter.accountHeaderAnalytics.trackLoginClicked()
            presenter.accountView.onRefresh()
        }
    }

    /**
     * Undoes the attach step by stopping login observation, cancelling the presenter's coroutine
     * scope and releasing both receivers.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.loginStatusObservable.removeObserver(presenter)
        presenter.coroutineScope.cancel()
        if (balanceReceiver != null) {
            context.unregisterReceiver(balanceReceiver)
            balanceReceiver = null
        }
        localBroadcastManager.unregisterReceiver(balanceChangeReceiver)
    }

    /**
     * Expects the Bundle built by onSaveInstanceState, so the two keys must match there.
     */
    override fun onRestoreInstanceState(inState: Parcelable) {
        val bundle = inState as Bundle
        label = bundle.getCharSequence("button_text")
        super.onRestoreInstanceState(bundle.getParcelable("default_view_state"))
    }

    /**
     * Wraps the superclass state together with the current label, so the label survives
     * recreation.
     */
    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable("default_view_state", super.onSaveInstanceState())
            putCharSequence("button_text", label)
        }
    }

    /**
     * Regaining focus restarts the presenter so the display can refresh.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            presenter.start()
        }
    }

    /**
     * Replaces the fetcher that the local balance broadcast clears.
     */
    fun setBalanceUpdateListener(balanceUpdateListener: Clearable) {
        presenter.balanceFetcher = balanceUpdateListener
    }

    fun setMyAccountActivityLauncher(activityLauncher: UriLauncher) {
        myAccountActivityLauncher = activityLauncher
    }

    companion object {
        private const val TEXT_CHILD_INDEX = 0
    }
}
