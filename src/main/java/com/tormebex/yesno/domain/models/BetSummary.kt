package com.tormebex.yesno.domain.models

import app.modules.yesno.domain.model.Answer
import app.modules.yesno.domain.model.Question

/** The bet that an answered coupon makes: one leg an answer, to the coupon's question at its place. */
class BetSummary(val couponId: String, val title: String, val legs: List<Answer>, val questions: List<Question> = emptyList()) {
    /** The bet's total odds: its legs' prices multiplied. */
    val total: Double get() = legs.fold(1.0) { total, leg -> total * (leg.price.toDoubleOrNull() ?: 1.0) }
}
