package app.modules.yesno.domain.model.summary

/** One coupon of the coupons list. */
data class CouponSummary(val couponId: String, val name: String, val eventId: String, val marketId: String)
