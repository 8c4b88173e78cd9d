package core.app.yesno.navigation

/** The game's analytics: what the player was shown and chose, and how the bet went. */
interface Navigator {
    fun trackCouponsShown()
    fun trackCouponChosen(couponId: String, eventId: String, marketId: String)
    fun questionShown(couponId: String?, questionNumber: Int)
    fun yesConfirmed()
    fun yesNotConfirmed()
    fun noConfirmed()
    fun noNotConfirmed()
    fun onCouponSummary(title: String)
    fun onBetPlaced(stake: String, betId: String)
    fun onBetCompleted()
    fun onBetResult(title: String)
    fun onPlacementError(error: String)
    fun onFailure()
    fun onRetry()
    fun onConfirmed()
}
