/*
 * Serves the bet summary from a store repository as a CouponSummaryRepository. The retrieval runs
 * on the injected IO dispatcher, and the repository's Outcome is returned unchanged.
 */
package com.tormebex.yesno.domain.usecases

import app.modules.yesno.domain.contracts.CouponSummaryRepository
import com.tormebex.repo.StoreRepository as Provider
import com.tormebex.yesno.domain.models.BetSummary
import com.tormebex.yesno.injectors.BackgroundPoolInjector
import kotlinx.coroutines.withContext
import app.result.Try as Outcome

class GetCouponSummaryFromRepo(
    private val repository: Provider<BetSummary>
) : CouponSummaryRepository {

    override suspend fun getSummary(): Outcome<BetSummary> =
        withContext(BackgroundPoolInjector.getIoDispatcher()) {
            repository.retrieve()
        }
}
