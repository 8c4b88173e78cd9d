package com.tormebex.yesno.domain.usecases

import app.modules.yesno.domain.model.summary.CouponSummary
import core.app.common.store.Store

/** The coupons played: a coupon whose questions were all answered is no longer offered. */
class PlayedCoupons : Store<CouponSummary> {
    private val played = mutableSetOf<String>()

    fun add(couponId: String) {
        played.add(couponId)
    }

    override fun accepts(item: CouponSummary) = item.couponId !in played
}
