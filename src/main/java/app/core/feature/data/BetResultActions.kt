package app.core.feature.data

/** The bet result screen's work: place the answered coupon's bet with the stake given. */
interface BetResultActions {
    suspend fun placeBet(pin: String)
}
