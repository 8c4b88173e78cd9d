package com.tormebex.yesno.network

import app.modules.yesno.data.dto.CouponDto
import app.modules.yesno.data.dto.CouponsDto
import retrofit2.http.GET
import retrofit2.http.Path

/** The Yes/No game's coupons server, under ApiConfig's baseCouponsUrl. */
interface CouponsApi {
    @GET("coupons")
    suspend fun coupons(): CouponsDto

    @GET("coupons/{couponId}")
    suspend fun coupon(@Path("couponId") couponId: String): CouponDto
}
