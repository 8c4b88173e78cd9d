package app.modules.yesno.data.dto

import com.google.gson.annotations.SerializedName

/** One coupon of the coupons list, as the coupons server sends it. */
class CouponRef(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("eventId") val eventId: String,
    @SerializedName("marketId") val marketId: String
)

/** The coupons server's list answer. */
class CouponsDto(@SerializedName("coupons") val coupons: List<CouponRef>)
