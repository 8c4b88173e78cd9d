/*
 * Fetches one coupon by id from the remote source on the IO dispatcher and converts the transfer
 * object into CouponDetails. A remote failure is passed on with its original exception. Callers
 * therefore see either a Success holding a converted coupon or a Failure.
 */
package com.tormebex.yesno.domain.usecases

import com.tormebex.common.util.Converter as Mapper
import app.modules.yesno.data.RemoteSource
import app.modules.yesno.data.dto.CouponDto
import app.modules.yesno.domain.contracts.FetchCouponUseCase
import app.modules.yesno.domain.model.CouponDetails
import com.tormebex.yesno.injectors.BackgroundPoolInjector
import kotlinx.coroutines.withContext
import app.result.Try as Outcome

class NetworkFetchCouponUseCase(
    private val remoteSource: RemoteSource,
    private val couponMapper: Mapper<CouponDto, CouponDetails>
) : FetchCouponUseCase {

    override suspend fun fetchCoupon(couponId: String): Outcome<CouponDetails> =
        withContext(BackgroundPoolInjector.getIoDispatcher()) {
            when (val result = remoteSource.fetchCoupon(couponId)) {
                is Outcome.Success -> {
                    // If the mapper returns null, a Failure is produced instead.
                    val coupon = couponMapper.convert(result.value) as? CouponDetails
                    if (coupon != null) {
                        Outcome.Success(coupon)
                    } else {
                        // The message carries the id, so coupon "42" gives "Unable to convert
                        // coupon 42".
                        Outcome.Failure(IllegalStateException("Unable to convert coupon $couponId"))
                    }
                }
                is Outcome.Failure -> {
                    // The result is wrapped again because the incoming result is typed for
                    // CouponDto, not CouponDetails.
                    Outcome.Failure(result.exception)
                }
            }
        }
}
