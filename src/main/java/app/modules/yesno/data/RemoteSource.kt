package app.modules.yesno.data

import app.modules.yesno.data.dto.CouponDto
import app.modules.yesno.data.dto.CouponsDto
import app.result.Try
import com.tormebex.yesno.network.CouponsApi

/** The coupons server: every call ends as a Try, a failed request as its exception. */
class RemoteSource(private val api: CouponsApi) {

    suspend fun fetchCoupons(): Try<CouponsDto> = attempt { api.coupons() }

    suspend fun fetchCoupon(couponId: String): Try<CouponDto> = attempt { api.coupon(couponId) }

    private inline fun <T : Any> attempt(call: () -> T): Try<T> =
        try {
            Try.Success(call())
        } catch (e: Exception) {
            Try.Failure(e)
        }
}
