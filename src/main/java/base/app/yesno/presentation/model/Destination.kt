package base.app.yesno.presentation.model

/** The game's screens that follow the questions: the coupon summary (the stake), then the bet result. */
sealed class Destination {
    object CouponSummary : Destination()
    object BetResult : Destination()
}
