/*
 * Builds a BalanceFetcherFlow by wiring the account's balance configuration, a user data
 * repository, balance and gaming-balance converters, the repositories from their injectors, and an
 * alarm-based scheduler. Configuration and the application context are read from their holders
 * each time create runs. Every call builds a new client, new converters and a new scheduler, while
 * the two repositories come from the injectors.
 */
package app.balance

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.config6.AppProviders
import app.userdata.UserClientSupplier
import appcontext.AppContextHolder
import account5.AccountConfigHolder
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.account.domain.balance.fetcher.BalanceFetcherFlow
import com.tormebex.account.domain.balance.injector.BalanceRepositoryInjector
import scheduling.Clock
import scheduling.SchedulerImpl
import balancemapping.AccountToBalanceConverter
import balancemapping.AccountToGamingBalancesConverter
import balancemapping.BalanceMapper
import balancemapping.GamingBalanceMapper
import java.util.concurrent.TimeUnit
import user.data.UserDataRepository

object BalanceFetcherFactory {

    @JvmStatic
    internal fun create(): BalanceFetcherFlow {
        val config = AccountConfigHolder.accountConfiguration.balanceConfiguration
        // The flow's error-reporting flag mirrors whether the configuration supports gaming
        // balances.
        val reportErrors = config.supportsGamingBalances
        val userClient = UserClientSupplier()
        val accountInfoClient = UserDataRepository(userClient)
        val balanceConverter = AccountToBalanceConverter(BalanceMapper())
        // Gaming conversion gets its own BalanceMapper instances, one of them wrapped in a
        // GamingBalanceMapper.
        val gamingConverter = AccountToGamingBalancesConverter(
            BalanceMapper(),
            GamingBalanceMapper(BalanceMapper())
        )
        val repository = BalanceRepositoryInjector.getRepository()
        val accountInfoRepository = AccountInfoRepositoryInjector.getRepository()
        // The configured interval is converted from minutes to milliseconds, so 15 becomes 900000.
        // The broadcast PendingIntent fires the configured fetchBalance action with request code 0
        // and is created immutable.
        val scheduler = SchedulerImpl(
            AppContextHolder.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager,
            TimeUnit.MINUTES.toMillis(config.scheduleBalanceAfterGivenMinutes),
            PendingIntent.getBroadcast(
                AppContextHolder.context,
                0,
                Intent(AccountConfigHolder.accountConfiguration.accountActions.fetchBalance),
                PendingIntent.FLAG_IMMUTABLE
            ),
            Clock()
        )

        return BalanceFetcherFlow(
            reportErrors,
            accountInfoClient,
            balanceConverter,
            gamingConverter,
            repository,
            accountInfoRepository,
            scheduler,
            AppProviders.provider
        )
    }
}
