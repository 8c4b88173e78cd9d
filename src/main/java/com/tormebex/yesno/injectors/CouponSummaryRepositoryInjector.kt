package com.tormebex.yesno.injectors

import com.tormebex.yesno.domain.models.BetSummary
import com.tormebex.repository.Repository
import com.tormebex.repository.DeepLinkRepository

object CouponSummaryRepositoryInjector {
    /**
     * Created on the first getRepository call; every later call returns that same instance.
     */
    private val repository: Lazy<Repository<BetSummary>> = lazy {
        DeepLinkRepository<BetSummary>(null)
    }

    @JvmStatic
    fun getRepository() : Repository<BetSummary> = repository.value
}
