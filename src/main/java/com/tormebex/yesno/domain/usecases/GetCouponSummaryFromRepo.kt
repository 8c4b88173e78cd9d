package com.tormebex.yesno.domain.usecases

import app.modules.providers.Provider
import app.modules.yesno.domain.contracts.CouponSummaryRepository
import app.modules.yesno.domain.model.BetSummary
import com.tormebex.yesno.injectors.BackgroundPoolInjector
import kotlinx.coroutines.withContext
import shared.result.Outcome

class GetCouponSummaryFromRepo(
    private val repository: Provider<BetSummary>
) : CouponSummaryRepository {

    /**
     * Runs the provider on the IO dispatcher, so callers may suspend from the main thread; the
     * outcome is returned unchanged.
     */
    override suspend fun get(): Outcome<BetSummary> =
        withContext(BackgroundPoolInjector.ioDispatcher) {
            repository.get()
        }
}
