/*
 * Gson shapes of one coupon as the coupons server sends it: the coupon holds questions, each
 * naming its event, market and a yes and no answer.
 */
package app.modules.yesno.data.dto

import com.google.gson.annotations.SerializedName

/** One coupon with its questions, as the coupons server sends it. */
class CouponDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("questions") val questions: List<QuestionDto>
)

/**
 * Both answers are outcomes of the one event and market named here.
 */
class QuestionDto(
    @SerializedName("text") val text: String,
    @SerializedName("eventId") val eventId: String,
    @SerializedName("marketId") val marketId: String,
    @SerializedName("yes") val yes: AnswerDto,
    @SerializedName("no") val no: AnswerDto
)

/**
 * The price stays the server's text.
 */
class AnswerDto(@SerializedName("outcomeId") val outcomeId: String, @SerializedName("price") val price: String)
