package base.app.yesno.ui.layouts

/** How many coupons a row of the list shows: one on compact and regular screens, two on wide. */
sealed class CouponsLayout(val columns: Int) {
    class Compact : CouponsLayout(1)
    class Regular : CouponsLayout(1)
    object Wide : CouponsLayout(2)
}
