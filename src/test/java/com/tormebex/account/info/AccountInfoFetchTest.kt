/*
 * Tests the account info fetch that follows a login. AccountInfoSessionListener gets onStart, then
 * onError with an OAuth login result. The test then polls the shared AccountInfoRepository until
 * its state is Fetched or five seconds pass. signIn installs a fake UserClient and saves a ticket
 * in the preference store. The second test clears that ticket and shows that no fetch happens
 * without it. tearDown restores the client holder.
 */
package com.tormebex.account.info

import account.AccountMe
import account.FetchResult
import account4.ProfitLoss
import account4.User
import android.os.Looper
import app.auth.state.PreferenceStoreFactory
import app.userdata.UserClientHolder
import auth.login.AuthRequest
import auth.login.LoginPreference
import auth.login.UserDetails
import auth.login.UserResult
import balance.AccountInfoSessionListener
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import oauth.model.OAuthLoginResult
import oauth.model.OauthDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import policy.RetryPolicy
import policy.UserDataField
import profitloss.ConvertedProfitLoss
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority
import tormebex.nil.userdata.api.UserClient

/** The account info fetch that runs after a login (AccountInfoSessionListener -> AccountMeFetcher). */
@RunWith(RobolectricTestRunner::class)
class AccountInfoFetchTest {

    /**
     * Read before any test swaps in a fake, so tearDown can put the earlier client back.
     */
    private val signedOutClient = UserClientHolder.userClient

    @After
    fun tearDown() {
        UserClientHolder.userClient = signedOutClient
    }

    /**
     * This is the shared singleton, and the same instance is handed to each listener the tests
     * build.
     */
    private val repository = AccountInfoRepositoryInjector.getRepository()
    private val request = AuthRequest(LoginPreference.DEFAULT_SPECS)
    /**
     * One entry per getUser call. An empty list proves the client was never asked.
     */
    private val requested = mutableListOf<List<UserClient.Field>>()

    private fun signIn(user: User) {
        UserClientHolder.userClient = object : UserClient {
            override fun getUser(fields: List<UserClient.Field>, retryPolicy: RetryPolicy?, field: UserDataField?,
                                 priority: RequestPriority): Flow<User> = flowOf(user).also { requested += fields }
        }
        // The saved ticket is the stored session. Without it, the second test sees no getUser
        // call.
        PreferenceStoreFactory.createPreferenceStore().saveTicket("TGT-1")
    }

    private fun awaitState(listener: AccountInfoSessionListener): FetchResult {
        // Calling onError with a login result carrying access and refresh tokens sets the fetch
        // going in these tests.
        listener.onError(request, OAuthLoginResult(UserResult(UserDetails()), OauthDetails("AT-1", "RT-1")))
        val deadline = System.currentTimeMillis() + 5_000
        // Each pass idles the main looper so posted work runs. If the state never becomes Fetched,
        // whatever state is current at the deadline is returned.
        while (repository.state.value !is FetchResult.Fetched && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return repository.state.value
    }

    @Test
    fun loginFetchesTheAccountDetailsAndReplacesThePreviousUsers() {
        // A previous account is seeded so the test shows the fetch replaces it; firstName then
        // comes from the fetched shortName.
        repository.updateBalance(AccountMe(firstName = "Previous", accountNumber = "1"))
        val listener = AccountInfoSessionListener(repository)
        listener.onStart(request)
        signIn(User(shortName = "Pat", accountNumber = "10010001", email = "pat@example.com", currencyCode = "GBP",
            lastLoginDate = "2026-12-14T18:30:00Z", profitLoss = ProfitLoss(-42.25F, "2026-12-14T06:00:00Z")))

        // The cast fails the test if the state is anything but Fetched.
        val account = (awaitState(listener) as FetchResult.Fetched).accountMe

        assertEquals(listOf("Pat", "10010001", "pat@example.com", "GBP", "2026-12-14T18:30:00Z"),
            listOf(account.firstName, account.accountNumber, account.email, account.currencyCode, account.lastLoginDate))
        // A loss of -42.25 becomes the amount £42.25 with isProfit false: the sign moves into the
        // flag.
        assertEquals(ConvertedProfitLoss("£42.25", isProfit = false), account.profitLossData?.convertedProfitLoss)
        assertEquals("2026-12-14T06:00:00Z", account.profitLossData?.lastRefresh)
        assertTrue(UserClient.Field.LastLoginDate in requested.single())
        // assertSame requires the repository's balance property to hold the very object that the
        // Fetched state carries.
        assertSame(account, repository.balance)
    }

    @Test
    fun withoutAStoredSessionNothingIsFetched() {
        signIn(User(shortName = "Pat", currencyCode = "GBP"))
        // The client stays in place but the stored session is removed.
        PreferenceStoreFactory.createPreferenceStore().clearTicket()
        val listener = AccountInfoSessionListener(repository)
        listener.onStart(request)

        // Because the state never becomes Fetched, awaitState waits out its full five seconds
        // before returning Failed.
        assertSame(FetchResult.Failed, awaitState(listener))
        assertEquals(emptyList<Any>(), requested)
    }
}
