package com.tormebex.yesno.viewmodels

import com.tormebex.yesno.presentation.model.ClosingStrategy
import l.s.a0
import l.s.t
import modules.core.betting.domain.CouponStore
import modules.core.betting.domain.model.BetSummary
import modules.core.betting.domain.repository.CouponSummaryRepository
import modules.core.betting.navigation.Navigator
import modules.core.betting.presentation.formatting.ResultLabelFormatter
import modules.core.betting.presentation.formatting.SummaryFormatter
import modules.core.betting.presentation.model.CouponSelection
import modules.core.betting.presentation.model.CouponState
import modules.core.betting.presentation.model.Resource
import modules.core.common.Mapper
import modules.core.common.store.Store
import results.model.Outcome

internal class CouponSummaryViewModel(
    private val summaryRepository: CouponSummaryRepository,
    private val couponStore: CouponStore,
    private val betStore: CouponStore,
    private val summaryLabels: ResultLabelFormatter,
    private val summaryFormatter: SummaryFormatter,
    private val stakeStore: Store<String>,
    private val selectionMapper: Mapper<BetSummary, List<CouponSelection>>,
    private val navigator: Navigator
) :
    a0() {
    val couponSummaryState = t<Resource<List<CouponSelection>>>()
    val totalText = t<CharSequence>()
    val title = t<String>()
    val couponState = t<CouponState>()
    val loading = t<Boolean>()
    /**
     * This always yields REQUEST_CONFIRMATION.
     */
    val closeStrategy = { ClosingStrategy.REQUEST_CONFIRMATION }

    //todo: use case? Start use case but subscribe in the view?
     suspend fun getCouponSummary() {
        when (val result = summaryRepository.getSummary()) {
            is Outcome.Failure -> {
                // On failure, title and totalText keep whatever they held before.
                couponSummaryState.l(Resource.Error(result.error))
                // No title is available on failure, so the fixed label is reported.
                navigator.onCouponSummary("failureReadingSummary")
            }
            is Outcome.Success -> {
                val summary = result.value
                title.l(summary.title)
                totalText.l(summaryFormatter.format(summary.total))
                //todo: needed here? Split the summary parsing from the entire task of getting the saved context?
                selectionMapper.map(summary)?.let { couponSummaryState.l(Resource.Success(it)) }
                navigator.onCouponSummary(summary.title)
            }
        }
    }

    private companion object
}
