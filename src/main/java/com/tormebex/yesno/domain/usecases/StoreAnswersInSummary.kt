package com.tormebex.yesno.domain.usecases

import app.modules.yesno.domain.model.Answer
import app.modules.yesno.domain.model.CouponDetails
import com.tormebex.repo.StoreRepository
import com.tormebex.yesno.domain.models.BetSummary
import core.app.yesno.domain.repository.AnswerSubmitter

/**
 * Keeps the answered coupon as the bet summary that the stake is then placed on; the coupon is
 * played then, and no longer offered.
 */
class StoreAnswersInSummary(
    private val repository: StoreRepository<BetSummary>,
    private val playedCoupons: PlayedCoupons
) : AnswerSubmitter {

    override fun submit(answers: List<Answer>, coupon: CouponDetails) {
        repository.store(BetSummary(coupon.id, coupon.name, answers.toList(), coupon.questions))
        playedCoupons.add(coupon.id)
    }
}
