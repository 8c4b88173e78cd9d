/*
 * Places a bet for a pin against the stored coupon summary and publishes the result as a
 * BetResultState, telling the navigator about each outcome. The public placeBet loads the summary
 * first, then the private one sends the formatted pin and summary to the placement service and
 * maps success or each failure type to a state. messageEvent carries a one-off signal after a
 * successful placement.
 */
package com.tormebex.yesno.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.core.feature.data.BetResultActions
import com.tormebex.yesno.domain.models.BetPlacementFailure
import com.tormebex.yesno.domain.models.BetSummary
import com.tormebex.yesno.domain.services.BetPlacementService
import app.modules.yesno.domain.contracts.CouponSummaryRepository
import core.app.yesno.navigation.Navigator
import modules.core.betting.presentation.formatting.ResultLabelFormatter
import base.app.yesno.ui.state.BetResultState
import com.tormebex.common.util.Converter as Mapper
import event.Event
import functional.core.Either
import app.result.Try as Outcome
import java.util.concurrent.atomic.AtomicBoolean

internal class BetResultViewModel(
    private val betSummaryRepository: CouponSummaryRepository,
    private val betPlacementService: BetPlacementService,
    private val resultMapper: Mapper<String, BetResultState>,
    private val summaryLabels: ResultLabelFormatter,
    private val navigator: Navigator
) : ViewModel(), BetResultActions {
    val state = MutableLiveData<BetResultState>()
    val messageEvent = MutableLiveData<Event<Unit>>()
    private val placing = AtomicBoolean(false)


    override suspend fun placeBet(pin: String) {
        // Any state already set, including Placing, blocks a new attempt.
        if (state.value != null) return
        // postValue applies the value later on the main thread, so state.value can still be null
        // for a second concurrent call; the atomic flip lets just one caller past.
        if (!placing.compareAndSet(false, true)) return
        state.postValue(BetResultState.Placing)

        when (val result = betSummaryRepository.getSummary()) {
            is Outcome.Success -> {
                val summary = result.value
                placeBet(pin, summary)
                // This runs after the inner placeBet has returned, whatever its outcome was.
                navigator.onBetResult(summary.title)
            }
            is Outcome.Failure -> {
                navigator.onFailure()
                state.postValue(BetResultState.Failed)
                navigator.onBetResult("failureReadingSummary")
            }
        }
    }


    private suspend fun placeBet(pin: String, summary: BetSummary) {
        // The false flag formats the pin for the service; the true flag below formats it for the
        // Placed state.
        val formattedBet = summaryLabels.format(pin, false)
        when (val betResult = betPlacementService.placeBet(formattedBet, summary)) {
            is Either.Left -> {
                navigator.onBetPlaced(pin, betResult.value)
                navigator.onBetCompleted()
                messageEvent.postValue(Event(Unit))
                state.postValue(BetResultState.Placed(summaryLabels.format(pin, true),betResult.value))
            }
            is Either.Right -> {
                // Every failure is reported by its class simple name before the type-specific
                // handling below.
                navigator.onPlacementError(betResult.value.javaClass.simpleName)
                when (val error = betResult.value) {
                    is BetPlacementFailure.WithErrorCode -> {
                        // The mapped state is always posted; only Failed, Retry and Confirmed also
                        // trigger a navigator call.
                        resultMapper.convert(error.errorCode).also {
                            when (it) {
                                BetResultState.Failed -> navigator.onFailure()
                                BetResultState.Retry -> navigator.onRetry()
                                BetResultState.Confirmed -> navigator.onConfirmed()
                                else -> Unit
                            }
                        }.also { state.postValue(it) }

                    }
                    is BetPlacementFailure.Rejected,
                    is BetPlacementFailure.Declined -> {
                        state.postValue(BetResultState.NotPlaced)
                    }
                    is BetPlacementFailure.General -> {
                        navigator.onFailure()
                        state.postValue(BetResultState.Failed)
                    }
                }
            }
        }
    }
}
