/*
 * Maps each kind of coupon list row to its layout id.
 */
package com.tormebex.yesno.presentation.model

import app.core.feature.LayoutIds

enum class CouponsItemType(val value: Int) {
    HEADER(LayoutIds.item_view_coupons_header),
    COUPON(LayoutIds.item_view_coupon),
    PICK_COUPON(LayoutIds.item_view_pick_coupon)
}
