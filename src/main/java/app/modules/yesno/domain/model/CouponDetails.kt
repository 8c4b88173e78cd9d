package app.modules.yesno.domain.model

/** A coupon to play: its questions are answered in order. */
class CouponDetails(val id: String, val name: String, val questions: List<Question>)

class Question(val text: String, val yesAnswer: Answer, val noAnswer: Answer)

/** The outcome an answer backs, at its price. */
class Answer(val selection: Selection, val price: String)

class Selection(val eventId: String, val marketId: String, val outcomeId: String)
