package com.tormebex.sports.android.basecamp

import androidx.lifecycle.ViewModel as h0_2
import androidx.lifecycle.MutableLiveData as u_2
import com.tormebex.login.model.LoginStatus
import event.Event
import observable.Observable
import observable.ObservableValue
import observable.Observer

class BasecampViewModel(
    loginStatusObservable: ObservableValue<LoginStatus>,
    private val authRequired: Boolean,
    val refreshEnabled: Boolean,
) : h0_2(), Observer<LoginStatus> {

    private val loginStatus: Observable<LoginStatus> = loginStatusObservable

    var firstResume: Boolean = true

    val closeBasecamp: u_2<Event<Unit>> = u_2<Event<Unit>>()
    val refreshBasecamp: u_2<Event<Unit>> = u_2<Event<Unit>>()

    init {
        loginStatusObservable.addObserver(this)
    }

    override fun onChanged(data: LoginStatus) {
        if (authRequired && data == LoginStatus.LOGGED_OUT) {
            closeBasecamp.postValue(Event(Unit))
        }
    }

    override fun onCleared() {
        loginStatus.removeObserver(this)
    }
}
