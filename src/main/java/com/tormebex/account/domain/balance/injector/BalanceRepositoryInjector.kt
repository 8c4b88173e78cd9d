/*
 * Creates one DefaultBalanceRepository lazily on the first getRepository call and returns that
 * same instance on every later call.
 */
package com.tormebex.account.domain.balance.injector

import balancerepository.DefaultBalanceRepository

 object BalanceRepositoryInjector {

    private val repositoryLazy: Lazy<DefaultBalanceRepository> = lazy { DefaultBalanceRepository() }

    @JvmStatic
    fun getRepository(): DefaultBalanceRepository = repositoryLazy.value
}
