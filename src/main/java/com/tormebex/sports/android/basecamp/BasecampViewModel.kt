/*
 * Watches login status for the basecamp screen and exposes close and refresh events to it; the
 * observer added in init is removed in onCleared.
 */
package com.tormebex.sports.android.basecamp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.tormebex.login.model.LoginStatus
import event.Event
import observable.Observable
import observable.ObservableValue
import observable.Observer

class BasecampViewModel(
    loginStatusObservable: ObservableValue<LoginStatus>,
    private val authRequired: Boolean,
    val refreshEnabled: Boolean,
) : ViewModel(), Observer<LoginStatus> {

    /**
     * Kept so onCleared can remove this observer from the same source it was added to.
     */
    private val loginStatus: Observable<LoginStatus> = loginStatusObservable

    /**
     * Set false by the activity after its first resume; held here so it survives activity
     * recreation.
     */
    var firstResume: Boolean = true

    val closeBasecamp: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val refreshBasecamp: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()

    init {
        loginStatusObservable.addObserver(this)
    }

    override fun onChanged(data: LoginStatus) {
        if (authRequired && data == LoginStatus.LOGGED_OUT) {
            // postValue hands the event to the main thread, so a status change delivered on any
            // thread can close the screen.
            closeBasecamp.postValue(Event(Unit))
        }
    }

    override fun onCleared() {
        loginStatus.removeObserver(this)
    }
}
