/*
 * Loads the coupon summary on each call and spreads it over several LiveData fields: the selection
 * list as a Resource, the title and a formatted total. A failed read publishes an error Resource
 * with the exception and leaves the title and total untouched. Each outcome is also reported to
 * the navigator, with a fixed label on failure and the summary title on success.
 */
package com.tormebex.yesno.viewmodels

import com.tormebex.yesno.presentation.model.ClosingStrategy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.tormebex.yesno.domain.usecases.PlayedCoupons as CouponStore
import com.tormebex.yesno.domain.models.BetSummary
import app.modules.yesno.domain.contracts.CouponSummaryRepository
import core.app.yesno.navigation.Navigator
import modules.core.betting.presentation.formatting.ResultLabelFormatter
import modules.core.betting.presentation.formatting.SummaryFormatter
import modules.core.betting.presentation.model.CouponSelection
import core.app.yesno.ui.state.ViewState as CouponState
import core.app.yesno.ui.state.Resource
import com.tormebex.common.util.Converter as Mapper
import com.tormebex.repo.StoreRepository as Store
import app.result.Try as Outcome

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
    ViewModel() {
    /**
     * Holds Success with the mapped selections, or Error with the exception from the read.
     */
    val couponSummaryState = MutableLiveData<Resource<List<CouponSelection>>>()
    val totalText = MutableLiveData<CharSequence>()
    val title = MutableLiveData<String>()
    val couponState = MutableLiveData<CouponState>()
    val loading = MutableLiveData<Boolean>()
    /**
     * This is a lambda rather than a value; each call returns REQUEST_CONFIRMATION.
     */
    val closeStrategy = { ClosingStrategy.REQUEST_CONFIRMATION }

    //todo: use case? Start use case but subscribe in the view?
     suspend fun getCouponSummary() {
        // getSummary is awaited directly, so the caller's coroutine suspends until the read
        // finishes.
        when (val result = summaryRepository.getSummary()) {
            is Outcome.Failure -> {
                couponSummaryState.postValue(Resource.Error(result.exception))
                navigator.onCouponSummary("failureReadingSummary")
            }
            is Outcome.Success -> {
                val summary = result.value
                title.postValue(summary.title)
                totalText.postValue(summaryFormatter.format(summary.total))
                //todo: needed here? Split the summary parsing from the entire task of getting the saved context?
                selectionMapper.convert(summary)?.let { couponSummaryState.postValue(Resource.Success(it)) }
                navigator.onCouponSummary(summary.title)
            }
        }
    }

    private companion object
}
