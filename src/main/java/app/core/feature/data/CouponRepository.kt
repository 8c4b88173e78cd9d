package app.core.feature.data

/** Loads a coupon's questions for the screen that plays it (the questions view model). */
interface CouponRepository {
    suspend fun fetchCoupon(couponId: String)
}
