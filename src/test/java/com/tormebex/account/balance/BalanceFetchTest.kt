/*
 * Robolectric tests for the balance flow built by BalanceFetcherFactory. Each test puts a fake
 * UserClient into the process-wide UserClientHolder, collects the whole flow with runBlocking and
 * toList, and then checks the emitted Results and what the balance and account-info repositories
 * now hold. The holders and repositories are shared singletons, so setUp resets the account
 * configuration and clears the balance repository. tearDown puts back the client that was in the
 * holder before the test.
 */
package com.tormebex.account.balance

import account.AccountMe
import account.FetchResult
import account.menu2.AccountMenu
import account4.BonusBalanceModel
import account4.User
import account5.AccountConfigHolder
import android.app.AlarmManager
import app.account4.AccountActions
import app.account4.AccountConfiguration
import app.account4.BalanceConfiguration
import app.account4.LinksConfiguration
import app.balance.BalanceFetcherFactory
import app.userdata.UserClientHolder
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.account.domain.balance.injector.BalanceRepositoryInjector
import com.tormebex.common.exception.ConversionException
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import policy.RetryPolicy
import policy.UserDataField
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority
import tormebex.nil.userdata.api.UserClient

/** The balance fetch the toolbar widget runs: BalanceFetcherFactory's flow over the user client. */
@RunWith(RobolectricTestRunner::class)
class BalanceFetchTest {

    /**
     * Read when the test instance is built, before any test swaps in a fake, so tearDown can
     * restore whatever client the holder had.
     */
    private val signedOutClient = UserClientHolder.userClient

    @After
    fun tearDown() {
        UserClientHolder.userClient = signedOutClient
    }

    /**
     * Holds the field list of each getUser call, in call order. The first test expects exactly one
     * call, asking for main balance, bonus balances and currency code in that order.
     */
    private val requested = mutableListOf<List<UserClient.Field>>()

    /**
     * getUser returns the given flow unchanged and records the fields when getUser is called, not
     * when the flow is collected.
     */
    private fun client(users: Flow<User>) = object : UserClient {
        override fun getUser(fields: List<UserClient.Field>, retryPolicy: RetryPolicy?, field: UserDataField?,
                             priority: RequestPriority): Flow<User> = users.also { requested += fields }
    }

    /**
     * Worked numbers: bonusBalance 10 plus pendingWinningsBalance 1.5 gives the 11.50 that the
     * first test expects as bonusBalanceWithPendingWinningBalance, and committedBalance 2 shows as
     * 2.00.
     */
    private val punter = User(
        mainBalance = 125.5F, currencyCode = "GBP",
        bonusBalances = listOf(BonusBalanceModel(committedBalance = 2F, bonusBalance = 10F, pendingWinningsBalance = 1.5F))
    )

    @Before
    fun setUp() {
        // The 5L comes back as the alarm interval of 5 * 60_000 ms in the first test. The second
        // test turns off the first flag.
        AccountConfigHolder.accountConfiguration = AccountConfiguration(
            LinksConfiguration(), BalanceConfiguration(true, 5L), AccountMenu(), AccountActions(fetchBalance = "test.FETCH_BALANCE")
        )
        // Clearing the shared repository stops a balance stored by an earlier test from satisfying
        // this test's assertions.
        BalanceRepositoryInjector.getRepository().clear()
    }

    @Test
    fun fetchStoresTheFormattedBalancesAndSchedulesTheRefresh() {
        // The seeded account has no currency code, so reading GBP later shows the fetch wrote the
        // user's currency into the account info repository.
        AccountInfoRepositoryInjector.getRepository().updateBalance(AccountMe(accountNumber = "10010001"))
        UserClientHolder.userClient = client(flowOf(punter))

        val results = runBlocking { BalanceFetcherFactory.create().toList() }

        assertEquals("£125.50", results.single().getOrThrow().mainBalance)
        // single() also fails the test if getUser was called more than once.
        assertEquals(listOf(UserClient.Field.MainBalance, UserClient.Field.BonusBalances, UserClient.Field.CurrencyCode), requested.single())
        val repository = BalanceRepositoryInjector.getRepository()
        assertEquals("£125.50", repository.getBalance()?.mainBalance)
        val bonus = repository.getBonusBalances()!!
        assertEquals(listOf("£10.00", "£11.50", "£2.00"), listOf(bonus.bonusBalance, bonus.bonusBalanceWithPendingWinningBalance, bonus.committedBalance))
        val account = AccountInfoRepositoryInjector.getRepository().state.value as FetchResult.Fetched
        assertEquals("GBP", account.accountMe.currencyCode)
        // The fetch must have scheduled a repeating alarm. Its interval is 5 minutes, which is
        // 300000 ms.
        val alarm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
        assertNotNull(alarm)
        assertEquals(5 * 60_000L, alarm!!.interval)
    }

    @Test
    fun fetchWithoutErrorReportingStillStoresTheBonusBalances() {
        AccountConfigHolder.accountConfiguration = AccountConfiguration(
            LinksConfiguration(), BalanceConfiguration(false, 5L), AccountMenu(), AccountActions(fetchBalance = "test.FETCH_BALANCE")
        )
        UserClientHolder.userClient = client(flowOf(punter))

        runBlocking { BalanceFetcherFactory.create().toList() }

        // Bonus balances are stored even with the first BalanceConfiguration flag set to false.
        assertEquals("£10.00", BalanceRepositoryInjector.getRepository().getBonusBalances()?.bonusBalance)
    }

    @Test
    fun unknownCurrencyFailsThatItemOnly() {
        // The first user carries an unrecognised currency code and the second a valid one. The
        // flow emits a failed Result for the first and still goes on to the second.
        UserClientHolder.userClient = client(flowOf(punter.copy(currencyCode = "XX"), punter))

        val results = runBlocking { BalanceFetcherFactory.create().toList() }

        assertTrue(results[0].exceptionOrNull() is ConversionException)
        assertEquals("£125.50", results[1].getOrThrow().mainBalance)
    }

    @Test
    fun clientErrorClearsTheStoredBalance() {
        UserClientHolder.userClient = client(flowOf(punter))
        runBlocking { BalanceFetcherFactory.create().toList() }
        // getUser itself succeeds here; the IOException is thrown only once the returned flow is
        // collected.
        UserClientHolder.userClient = client(flow { throw IOException("offline") })

        val results = runBlocking { BalanceFetcherFactory.create().toList() }

        // The error comes back as a failed Result instead of being thrown out of toList.
        assertTrue(results.single().exceptionOrNull() is IOException)
        // The balance stored by the earlier fetch is gone after the failed fetch.
        assertNull(BalanceRepositoryInjector.getRepository().getBalance())
    }
}
