/*
 * Turns each game step the navigator reports into a named custom event with string parameters,
 * sent through the injected CustomEventAnalytics.
 */
package com.tormebex.yesno.analytics

import core.app.yesno.navigation.Navigator
import customevents.CustomEventAnalytics

/** The game's analytics, tracked as the app's custom events ("yesNo_..."). */
class YesNoAnalytics(private val events: CustomEventAnalytics) : Navigator {

    override fun trackCouponsShown() = track("yesNo_couponsShown")

    override fun trackCouponChosen(couponId: String, eventId: String, marketId: String) =
        track("yesNo_couponChosen", "couponId" to couponId, "eventId" to eventId, "marketId" to marketId)

    /**
     * A null coupon id is sent as an empty string, and the question number as its decimal text.
     */
    override fun questionShown(couponId: String?, questionNumber: Int) =
        track("yesNo_questionShown", "couponId" to couponId.orEmpty(), "question" to questionNumber.toString())

    /**
     * All four answer events share the name yesNo_answer and differ only in their parameters; for
     * example noNotConfirmed sends answer=no and confirmed=false.
     */
    override fun yesConfirmed() = track("yesNo_answer", "answer" to "yes", "confirmed" to "true")

    override fun yesNotConfirmed() = track("yesNo_answer", "answer" to "yes", "confirmed" to "false")

    override fun noConfirmed() = track("yesNo_answer", "answer" to "no", "confirmed" to "true")

    override fun noNotConfirmed() = track("yesNo_answer", "answer" to "no", "confirmed" to "false")

    override fun onCouponSummary(title: String) = track("yesNo_couponSummary", "coupon" to title)

    override fun onBetPlaced(stake: String, betId: String) = track("yesNo_betPlaced", "stake" to stake, "betId" to betId)

    override fun onBetCompleted() = track("yesNo_betCompleted")

    override fun onBetResult(title: String) = track("yesNo_betResult", "coupon" to title)

    override fun onPlacementError(error: String) = track("yesNo_betError", "error" to error)

    override fun onFailure() = track("yesNo_betFailed")

    override fun onRetry() = track("yesNo_betRetry")

    override fun onConfirmed() = track("yesNo_betConfirmed")

    /**
     * The pairs go into a new HashMap, so a repeated key keeps its last value; events without
     * parameters send an empty map.
     */
    private fun track(name: String, vararg params: Pair<String, String>) =
        events.trackCustomEvent(name, hashMapOf(*params))
}
