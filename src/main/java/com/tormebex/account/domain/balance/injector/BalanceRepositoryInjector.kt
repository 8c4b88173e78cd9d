package com.tormebex.account.domain.balance.injector

import balancerepository.BalanceRepository2

 object BalanceRepositoryInjector {

    /**
     * Built once on first use; every later call returns the same instance.
     */
    private val repositoryLazy: Lazy<BalanceRepository2> = lazy { BalanceRepository2() }

    @JvmStatic
    fun getRepository(): BalanceRepository2 = repositoryLazy.value
}
