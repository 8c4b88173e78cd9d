package app.modules.yesno.data

import app.modules.yesno.data.dto.CouponDto
import app.modules.yesno.data.dto.CouponRef
import app.modules.yesno.domain.model.Answer
import app.modules.yesno.domain.model.CouponDetails
import app.modules.yesno.domain.model.Question
import app.modules.yesno.domain.model.Selection
import app.modules.yesno.domain.model.summary.CouponSummary
import base.app.yesno.ui.state.BetResultState
import com.tormebex.common.util.Converter
import com.tormebex.yesno.domain.models.BetSummary
import modules.core.betting.presentation.model.CouponSelection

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

/** The coupon summary's rows: each question with the answer given ("Yes"/"No") at its price. */
class SummarySelectionsMapper : Converter<BetSummary, List<CouponSelection>> {
    override fun convert(from: BetSummary) = from.questions.zip(from.legs) { question, leg ->
        CouponSelection(question.text, if (leg === question.yesAnswer) "Yes" else "No", leg.price)
    }
}

/** What the bet result screen shows for a betting server's error code: a stake too low may be retried. */
class BetResultCodeMapper : Converter<String, BetResultState> {
    override fun convert(from: String) = if (from == "STAKE_TOO_LOW") BetResultState.Retry else BetResultState.Failed
}
