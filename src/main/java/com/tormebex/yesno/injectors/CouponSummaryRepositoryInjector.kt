/*
 * Holds one in-memory repository of BetSummary values, created on the first getRepository call, so
 * all callers read and write the same stored summaries.
 */
package com.tormebex.yesno.injectors

import com.tormebex.yesno.domain.models.BetSummary
import com.tormebex.repo.MemoryRepository
import com.tormebex.repo.StoreRepository as Repository

object CouponSummaryRepositoryInjector {
    private val repository: Lazy<Repository<BetSummary>> = lazy {
        MemoryRepository<BetSummary>()
    }

    @JvmStatic
    fun getRepository() : Repository<BetSummary> = repository.value
}
