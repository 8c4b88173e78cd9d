/*
 * Declares the yes/no game's domain contracts: use cases that load the coupons list and one
 * coupon's details, and a repository giving the answered coupon's bet summary, all returning Try.
 */
package app.modules.yesno.domain.contracts

import app.modules.yesno.domain.model.CouponDetails
import app.modules.yesno.domain.model.summary.CouponSummary
import app.result.Try
import com.tormebex.yesno.domain.models.BetSummary

interface FetchCouponsUseCase {
    suspend fun fetchCoupons(): Try<List<CouponSummary>>
}

interface FetchCouponUseCase {
    suspend fun fetchCoupon(couponId: String): Try<CouponDetails>
}

/** The summary of the bet that the answered coupon makes. */
interface CouponSummaryRepository {
    suspend fun getSummary(): Try<BetSummary>
}
