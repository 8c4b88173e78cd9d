package com.tormebex.yesno.domain.models

import app.modules.yesno.domain.model.Answer

/** The bet that an answered coupon makes: one leg an answer. */
class BetSummary(val couponId: String, val title: String, val legs: List<Answer>)
