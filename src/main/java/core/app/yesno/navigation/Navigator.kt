package core.app.yesno.navigation

/** The game's analytics: what the player was shown and chose. */
interface Navigator {
    fun trackCouponsShown()
    fun trackCouponChosen(couponId: String, eventId: String, marketId: String)
    fun questionShown(couponId: String?, questionNumber: Int)
    fun yesConfirmed()
    fun yesNotConfirmed()
    fun noConfirmed()
    fun noNotConfirmed()
}
