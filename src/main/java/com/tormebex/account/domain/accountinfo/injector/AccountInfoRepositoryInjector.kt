/*
 * Holds one process-wide BalanceStateHolder, created on first getRepository call from
 * BalanceRepositoryInjector's repository and reused on every later call.
 */
package com.tormebex.account.domain.accountinfo.injector

import balance.BalanceStateHolder
import com.tormebex.account.domain.balance.injector.BalanceRepositoryInjector

object AccountInfoRepositoryInjector {

    private val repository: Lazy<BalanceStateHolder> = lazy {
        BalanceStateHolder(
            BalanceRepositoryInjector.getRepository(),
        )
    }

    @JvmStatic
    fun getRepository(): BalanceStateHolder = repository.value
}
