package com.tormebex.yesno.viewmodels

import l.s.a0
import l.s.t
import modules.core.betting.actions.BetResultActions
import modules.core.betting.domain.model.BetPlacementFailure
import modules.core.betting.domain.model.BetSummary
import modules.core.betting.domain.repository.BetPlacementService
import modules.core.betting.domain.repository.CouponSummaryRepository
import modules.core.betting.navigation.Navigator
import modules.core.betting.presentation.formatting.ResultLabelFormatter
import modules.core.betting.presentation.model.BetResultState
import modules.core.common.Mapper
import modules.core.common.event.Event
import results.model.Attempt
import results.model.Outcome

internal class BetResultViewModel(
    private val betSummaryRepository: CouponSummaryRepository,
    private val betPlacementService: BetPlacementService,
    private val resultMapper: Mapper<String, BetResultState>,
    private val summaryLabels: ResultLabelFormatter,
    private val navigator: Navigator
) : a0(), BetResultActions {
    val state = t<BetResultState>()
    val messageEvent = t<Event<Unit>>()


    override suspend fun placeBet(pin: String) {
        // Placing is set before the summary is fetched, so any later call while state.d() is
        // non-null returns early.
        if (state.d() != null) return
        state.l(BetResultState.Placing)

        when (val result = betSummaryRepository.getSummary()) {
            is Outcome.Success -> {
                val summary = result.value
                // Placement and its navigation run to the end before onBetResult, whatever the
                // placement outcome.
                placeBet(pin, summary)
                navigator.onBetResult(summary.title)
            }
            is Outcome.Failure -> {
                // The summary title is unknown here, so the fixed label is reported instead.
                navigator.onFailure()
                state.l(BetResultState.Failed)
                navigator.onBetResult("failureReadingSummary")
            }
        }
    }


    private suspend fun placeBet(pin: String, summary: BetSummary) {
        // The service gets the false-formatted pin. The true-formatted one is only put into the
        // Placed state.
        val formattedBet = summaryLabels.format(pin, false)
        when (val betResult = betPlacementService.placeBet(formattedBet, summary)) {
            is Attempt.Succeeded -> {
                navigator.onBetPlaced(pin, betResult.value)
                navigator.onBetCompleted()
                messageEvent.l(Event(Unit))
                state.l(BetResultState.Placed(summaryLabels.format(pin, true),betResult.value))
            }
            is Attempt.Failed -> {
                // The error's class name is reported for every failure, before the per-type
                // handling below.
                navigator.onPlacementError(betResult.error.javaClass.simpleName)
                when (val error = betResult.error) {
                    is BetPlacementFailure.WithErrorCode -> {
                        resultMapper.map(error.errorCode).also {
                            // Only Failed, Retry and Confirmed notify the navigator. Any other
                            // mapped state is still set.
                            when (it) {
                                BetResultState.Failed -> navigator.onFailure()
                                BetResultState.Retry -> navigator.onRetry()
                                BetResultState.Confirmed -> navigator.onConfirmed()
                            }
                        }.also { state.l(it) }

                    }
                    is BetPlacementFailure.Rejected,
                    is BetPlacementFailure.Declined -> {
                        // Rejected and Declined get no navigator call beyond the placement error
                        // above.
                        state.l(BetResultState.NotPlaced)
                    }
                    is BetPlacementFailure.General -> {
                        // The navigator is told before the state changes, matching the
                        // summary-failure path.
                        navigator.onFailure()
                        state.l(BetResultState.Failed)
                    }
                }
            }
        }
    }
}
