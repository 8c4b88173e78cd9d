package app.modules.yesno.data

import app.modules.yesno.data.dto.CouponDto
import app.modules.yesno.data.dto.CouponRef
import app.modules.yesno.domain.model.Answer
import app.modules.yesno.domain.model.CouponDetails
import app.modules.yesno.domain.model.Question
import app.modules.yesno.domain.model.Selection
import app.modules.yesno.domain.model.summary.CouponSummary
import com.tormebex.common.util.Converter

/** A coupons list entry as the game lists it. */
class CouponSummaryMapper : Converter<CouponRef, CouponSummary> {
    override fun convert(from: CouponRef) = CouponSummary(from.id, from.name, from.eventId, from.marketId)
}

/** A coupon with its questions; each answer backs its own outcome of the question's market. */
class CouponMapper : Converter<CouponDto, CouponDetails> {
    override fun convert(from: CouponDto) = CouponDetails(from.id, from.name, from.questions.map {
        Question(
            it.text,
            Answer(Selection(it.eventId, it.marketId, it.yes.outcomeId), it.yes.price),
            Answer(Selection(it.eventId, it.marketId, it.no.outcomeId), it.no.price)
        )
    })
}
