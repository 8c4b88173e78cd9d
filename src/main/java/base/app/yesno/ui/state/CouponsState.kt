package base.app.yesno.ui.state

import app.modules.yesno.domain.model.summary.CouponSummary

/** What the coupons screen shows. */
sealed class Resource<out T> {
    data class LoadedAll<out T>(val items: T) : Resource<T>()
    object Loading : Resource<Nothing>()
    data class Error(val error: Throwable) : Resource<Nothing>()
    object Idle : Resource<Nothing>()
}

/** A coupon the player picked from the list. */
sealed class CouponPickerRequest {
    class Choice(val item: CouponSummary) : CouponPickerRequest()
}
