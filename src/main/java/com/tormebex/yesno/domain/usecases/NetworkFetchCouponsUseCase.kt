/*
 * Fetches the list of coupon references from the remote source on the IO dispatcher and converts
 * each one into a CouponSummary. A remote failure is passed on with its original exception.
 */
package com.tormebex.yesno.domain.usecases

import com.tormebex.common.util.Converter as Mapper
import app.modules.yesno.data.RemoteSource
import app.modules.yesno.data.dto.CouponRef
import app.modules.yesno.domain.contracts.FetchCouponsUseCase
import app.modules.yesno.domain.model.summary.CouponSummary
import com.tormebex.yesno.injectors.BackgroundPoolInjector
import kotlinx.coroutines.withContext
import app.result.Try as Outcome

class NetworkFetchCouponsUseCase(
    private val remoteSource: RemoteSource,
    private val summaryMapper: Mapper<CouponRef, CouponSummary>
) : FetchCouponsUseCase {

    override suspend fun fetchCoupons(): Outcome<List<CouponSummary>> =
        withContext(BackgroundPoolInjector.getIoDispatcher()) {
            when (val result = remoteSource.fetchCoupons()) {
                is Outcome.Success -> {
                    val summaries =
                        result.value.coupons.mapNotNull(summaryMapper::convert)
                    Outcome.Success(summaries)
                }
                is Outcome.Failure -> {
                    Outcome.Failure(result.exception)
                }
            }
        }
}
