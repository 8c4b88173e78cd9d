/*
 * Places the bet with the given id, in the given scope, once the observed lifecycle reaches
 * created. Unlike CouponLifecycleObserver, it does not register itself, so the caller must add it
 * to a lifecycle.
 */
package com.tormebex.yesno.presentation.observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.feature.data.BetResultActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BetResultLifecycleObserver(
    private val repository: BetResultActions,
    private val scope: CoroutineScope,
    private val betId: String
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        scope.launch { repository.placeBet(betId) }
    }
}
