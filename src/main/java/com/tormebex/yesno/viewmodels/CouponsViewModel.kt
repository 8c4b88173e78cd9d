/*
 * Loads the coupon list, keeps only the entries the store accepts, and publishes the outcome in
 * coupons, which goes to Loading and then to Error, Empty or Success. fetchCoupons requests the
 * list inside runInBackground. refreshCoupons reuses a list already shown and filters it again
 * without a new request.
 */
package com.tormebex.yesno.viewmodels

import com.tormebex.yesno.presentation.model.ClosingStrategy
import core.app.common.store.Store
import core.app.yesno.coroutines.runInBackground
import app.modules.yesno.domain.model.summary.CouponSummary
import app.modules.yesno.domain.contracts.FetchCouponsUseCase as CouponListRepository
import core.app.yesno.navigation.Navigator
import core.app.yesno.ui.state.Resource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.result.Try

class CouponsViewModel(
    val couponRepository: CouponListRepository,
    val couponFilter: Store<CouponSummary>,
    val analytics: Navigator
) : ViewModel() {

    val progress = MutableLiveData<Float>()
    val coupons = MutableLiveData<Resource<List<CouponSummary>>>()
    /**
     * Evaluated on each call; this screen always closes without asking.
     */
    val closeStrategy: () -> ClosingStrategy = {
        ClosingStrategy.NO_CONFIRMATION
    }

    suspend fun fetchCoupons() {
        runInBackground {
            coupons.postValue(Resource.Loading)
            when (val response = couponRepository.fetchCoupons()) {
                is Try.Failure -> coupons.postValue(Resource.Error(response.exception))
                is Try.Success -> filterCoupons(response.value)
            }
        }
    }

    suspend fun refreshCoupons() {
        // Only a value that was never posted starts a first fetch; Loading, Error and Empty are
        // left alone, so refreshing during a request or after a failure does nothing.
        when (val currentCoupons = coupons.value) {
            null -> fetchCoupons()
            is Resource.Success -> filterCoupons(currentCoupons.value)
            else -> Unit
        }
    }

    // Publishes only the coupons accepted by the store, or the empty state if none are left
    fun filterCoupons(couponList: List<CouponSummary>) {
        val filteredList = couponList.filter { couponFilter.accepts(it) }

        coupons.postValue(
            when {
                filteredList.isEmpty() -> Resource.Empty
                else -> Resource.Success(filteredList)
            }
        )
    }
}
