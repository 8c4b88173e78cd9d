/*
 * Runs a yes/no questionnaire for one coupon: fetchCoupon loads or reuses the coupon and publishes
 * its questions, then each submitAnswer call maps the answer onto the current question's yes or no
 * Answer. The size of answers doubles as the index of the question being answered, so answers must
 * arrive in question order once the coupon is set. When the last question is answered, the list
 * goes to answerSubmitter and an Event is posted to events.
 */
package com.tormebex.yesno.viewmodels

import com.tormebex.yesno.presentation.model.ClosingStrategy
import com.tormebex.yesno.presentation.model.QuestionAnswer
import event.Event
import core.app.yesno.coroutines.runInBackground
import app.modules.yesno.domain.model.Answer
import app.modules.yesno.domain.model.CouponDetails as Coupon
import app.modules.yesno.domain.model.Question
import core.app.yesno.domain.repository.AnswerSubmitter
import app.modules.yesno.domain.contracts.FetchCouponUseCase as CouponRepository
import core.app.yesno.navigation.Navigator
import core.app.yesno.ui.state.ViewState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.result.Try

class QuestionsViewModel(
    val couponRepository: CouponRepository,
    val answerSubmitter: AnswerSubmitter,
    val analytics: Navigator
) : ViewModel(), app.core.feature.data.CouponRepository {

    /**
     * Stays null until a fetch succeeds; while it is null, submitAnswer records nothing.
     */
    var coupon: Coupon? = null
    val answers: MutableList<Answer> = ArrayList()

    val questions = MutableLiveData<List<Question>>()
    val state = MutableLiveData<ViewState>()
    val events = MutableLiveData<Event<Unit>>()
    // The answer selector's position, which the screen mirrors (the card stack moves it too), and
    // the coupon's name as the coupons list handed it on.
    val answerProgress = MutableLiveData<Float>()
    val couponName = MutableLiveData<String?>()

    val closeStrategy: () -> ClosingStrategy = {
        ClosingStrategy.REQUEST_CONFIRMATION
    }

    override suspend fun fetchCoupon(couponId: String) {
        runInBackground {
            // An already loaded coupon is reused instead of being requested again
            val response = coupon?.let { existingCoupon ->
                Try.Success(existingCoupon)
            } ?: run {
                state.postValue(ViewState.Loading)
                couponRepository.fetchCoupon(couponId)
            }

            // A reused coupon skips Loading and goes straight to Loaded with its questions posted
            // again; a failure leaves coupon null, so the next call requests it anew.
            when (response) {
                is Try.Success -> {
                    coupon = response.value
                    state.postValue(ViewState.Loaded)
                    questions.postValue(response.value.questions)
                }

                is Try.Failure -> {
                    state.postValue(ViewState.Failed)
                    val err = response.exception
                }
            }
        }
    }

    fun submitAnswer(answer: QuestionAnswer, confirmed: Boolean) {

        // These analytics calls run on every call, even when no coupon is held or all questions
        // are already answered.
        when (answer) {
            QuestionAnswer.YES ->
                if (confirmed) {
                    analytics.yesConfirmed()
                } else {
                    analytics.yesNotConfirmed()
                }
            QuestionAnswer.NO ->
                if (confirmed) {
                    analytics.noConfirmed()
                } else {
                    analytics.noNotConfirmed()
                }
        }

        coupon?.let { coupon ->
            val questionCounter = answers.size

            // Example: with three questions and two answers recorded, questionCounter is 2, so
            // questions[2] is used; the list then reaches 3 and is submitted, and later calls skip
            // this block.
            if (questionCounter < coupon.questions.size) {
                val answerItem =
                    if (answer == QuestionAnswer.YES) {
                        coupon.questions[questionCounter].yesAnswer
                    } else {
                        coupon.questions[questionCounter].noAnswer
                    }
                answers.add(answerItem)

                // Submit once every question has an answer, otherwise report the next question
                if (answers.size == coupon.questions.size) {
                    answerSubmitter.submit(answers, coupon)
                    events.postValue(Event(Unit))
                } else {
                    // After the first answer this reports 2, the one-based number of the question
                    // now shown.
                    analytics.questionShown(this.coupon?.id, answers.size + 1)
                }
            }
        }
    }
}
