package core.app.yesno.domain.repository

import app.modules.yesno.domain.model.Answer
import app.modules.yesno.domain.model.CouponDetails

/** Takes the answers of a coupon once every question has one. */
interface AnswerSubmitter {
    fun submit(answers: List<Answer>, coupon: CouponDetails)
}
