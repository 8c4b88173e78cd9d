/*
 * Inflates the main toolbar layout in a bare Robolectric activity for a signed-in user. It then
 * follows the AccountWidget's ticker text through three changes: the first fetch, a local
 * balance-updated broadcast and a fetch-balance broadcast. setUp fills the process-wide holders:
 * config with both action names, a GBP account, a fake UserClient, a saved ticket and LOGGED_IN.
 * tearDown restores the client and sets LOGGED_OUT. shownText polls the ticker until it shows the
 * expected text or five seconds pass.
 */
package com.tormebex.account.widget

import account.AccountMe
import account.menu2.AccountMenu
import account4.User
import account5.AccountConfigHolder
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account4.AccountActions
import app.account4.AccountConfiguration
import app.account4.BalanceConfiguration
import app.account4.LinksConfiguration
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import app.userdata.UserClientHolder
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.account.domain.balance.injector.BalanceRepositoryInjector
import com.tormebex.account.view.widget.AccountWidget
import com.tormebex.account.view.widget.tickerview.WhTickerView
import com.tormebex.login.model.LoginStatus
import com.tormebex.sports.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import policy.RetryPolicy
import policy.UserDataField
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority
import tormebex.nil.userdata.api.UserClient

/** The toolbar account widget of a signed-in user (stored session): its balance and its updates. */
@RunWith(RobolectricTestRunner::class)
class AccountWidgetTest {

    private val signedOutClient = UserClientHolder.userClient

    @After
    fun tearDown() {
        UserClientHolder.userClient = signedOutClient
        LoginStatusHolder.loginStatus.value = LoginStatus.LOGGED_OUT
    }

    /**
     * The test ends expecting 2 calls: the first fetch and the fetch-balance broadcast. The local
     * update adds no fetch.
     */
    private var fetches = 0
    /**
     * This is read on every getUser call, so changing it between fetches changes what the next
     * fetch returns.
     */
    private var mainBalance = 125.5F

    @Before
    fun setUp() {
        // These action strings are the ones the test broadcasts. updateBalance is sent locally and
        // fetchBalance globally.
        AccountConfigHolder.accountConfiguration = AccountConfiguration(
            LinksConfiguration(), BalanceConfiguration(false, 30L), AccountMenu(),
            AccountActions(fetchBalance = "test.FETCH_BALANCE", updateBalance = "test.BALANCE_UPDATED")
        )
        BalanceRepositoryInjector.getRepository().clear()
        // The GBP account is what makes both fetched and broadcast amounts show with £.
        AccountInfoRepositoryInjector.getRepository().updateBalance(AccountMe(accountNumber = "10010001", currencyCode = "GBP"))
        UserClientHolder.userClient = object : UserClient {
            override fun getUser(fields: List<UserClient.Field>, retryPolicy: RetryPolicy?, field: UserDataField?,
                                 priority: RequestPriority): Flow<User> =
                flowOf(User(mainBalance = mainBalance, currencyCode = "GBP")).also { fetches++ }
        }
        // The stored ticket together with LOGGED_IN makes the widget treat the user as signed in.
        PreferenceStoreFactory.createPreferenceStore().saveTicket("TGT-stored")
        LoginStatusHolder.loginStatus.value = LoginStatus.LOGGED_IN
    }

    /**
     * Returns the ticker's text at the deadline even if it differs, so a failing assertion reports
     * what was actually shown.
     */
    private fun shownText(widget: AccountWidget, expected: String): String {
        val ticker = widget.findViewById<WhTickerView>(R.id.progressButton_ticker)
        val deadline = System.currentTimeMillis() + 5_000
        while (ticker.text != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return ticker.text
    }

    @Test
    fun signedInWidgetFetchesAndShowsTheBalanceAndFollowsUpdates() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(R.layout.main_toolbar_actions)
        val widget = activity.findViewById<AccountWidget>(R.id.toolbarAccount)
        // Idling lets work posted when the widget attached run before polling starts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("£125.50", shownText(widget, "£125.50"))
        assertEquals("£125.50", BalanceRepositoryInjector.getRepository().getBalance()?.mainBalance)

        // The page reports a new balance: shown and stored at once, in the account's currency.
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("test.BALANCE_UPDATED").putExtra("extraNewBalance", 99.5F))
        // The extra 99.5 is formatted as £99.50 and also written to the balance repository without
        // another getUser call.
        assertEquals("£99.50", shownText(widget, "£99.50"))
        assertEquals("£99.50", BalanceRepositoryInjector.getRepository().getBalance()?.mainBalance)

        // The refresh alarm's broadcast fetches again.
        mainBalance = 80F
        // This one goes through the activity's global sendBroadcast with the package set, unlike
        // the LocalBroadcastManager update above.
        activity.sendBroadcast(Intent("test.FETCH_BALANCE").setPackage(activity.packageName))
        assertEquals("£80.00", shownText(widget, "£80.00"))
        // Only two getUser calls prove the local balance update did not trigger a fetch.
        assertEquals(2, fetches)
    }
}
