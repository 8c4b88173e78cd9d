package balance

import app.auth.state.PreferenceStoreFactory
import app.config6.AppProviders
import app.userdata.UserClientSupplier
import auth.login.AuthRequest
import auth.login.LoginError
import authevents.SessionListener
import balancemapping.BalanceMapper
import com.tormebex.account.domain.accountinfo.fetcher.AccountMeFetcher
import com.tormebex.common.util.Converter
import fetch.FetchCallback
import account.AccountMe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import oauth.model.OAuthLoginResult
import profitloss.ProfitLossConverter
import user.data.UserDataRepository

/**
 * Runs the account info fetch (name, account number, last login, profit and loss) after each
 * login; a new login first forgets the previous user's details.
 */
class AccountInfoSessionListener(private val accountInfoRepository: AccountInfoRepository) : SessionListener {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onStart(request: AuthRequest) {
        accountInfoRepository.clearBalance()
    }

    /** A failed login: the login strategy calls onFinish only with its error. */
    override fun onFinish(request: AuthRequest, error: LoginError?) = Unit

    /** The login's success: the login strategy hands its result here, after the ticket is saved. */
    override fun onError(request: AuthRequest, result: OAuthLoginResult) {
        val fetcher = AccountMeFetcher(
            UserDataRepository(UserClientSupplier()),
            accountInfoRepository,
            PreferenceStoreFactory.createPreferenceStore(),
            AppProviders.provider,
            Converter { it },
            ProfitLossConverter(BalanceMapper())
        )
        scope.launch {
            fetcher.fetch(object : FetchCallback<AccountMe> {
                override fun onSuccess(item: AccountMe) = Unit
                override fun onError() = Unit
            })
        }
    }
}
