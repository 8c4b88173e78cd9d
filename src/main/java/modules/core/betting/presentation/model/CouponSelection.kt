package modules.core.betting.presentation.model

/** One row of the coupon summary: a question, the answer given and its price. */
class CouponSelection(val question: String, val answer: String, val price: String)
