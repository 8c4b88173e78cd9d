package base.app.yesno.ui.listeners

import android.view.View
import app.modules.yesno.domain.model.summary.CouponSummary

/** The coupons list's choice of a coupon; [transitionView] shows its name. */
interface CouponSelectionListener {
    fun chooseCoupon(item: CouponSummary, transitionView: View)
}

/** Fetches the coupons again after an error. */
interface RetryCallback {
    fun fetchCoupons()
}
