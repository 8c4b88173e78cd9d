/*
 * Fetches one coupon by id from the repository when its lifecycle owner is created, and again each
 * time a retry is requested. It registers itself with the owner on construction, so building it is
 * enough. Both paths launch in the given scope and switch to the dispatcher, IO by default, for
 * the fetch.
 */
package com.tormebex.yesno.presentation.observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.feature.data.CouponRepository
import base.app.yesno.ui.listeners.RetryCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class CouponLifecycleObserver(
    owner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val repository: CouponRepository,
    private val couponId: String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : DefaultLifecycleObserver, RetryCallback {

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun fetchCoupons() {
        scope.launch {
            withContext(dispatcher) { repository.fetchCoupon(couponId) }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        scope.launch {
            withContext(dispatcher) { repository.fetchCoupon(couponId) }
        }
    }
}
