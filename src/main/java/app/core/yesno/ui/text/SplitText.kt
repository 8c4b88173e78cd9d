package app.core.yesno.ui.text

import com.tormebex.yesno.presentation.model.CouponInfix

/** A coupon name and the infix that splits its two sides ("vs"), none when it has no valid split. */
internal data class SplitText(val text: String, val infix: CouponInfix?) {
    companion object {
        /** The infix a coupon name is shown with. */
        val defaultInfix = CouponInfix.VS
    }
}
