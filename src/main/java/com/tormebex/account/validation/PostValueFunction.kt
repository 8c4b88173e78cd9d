/*
 * Function value that posts each event to the LiveData; postValue hands the value to the main
 * thread, so callers may run on any thread.
 */
package com.tormebex.account.validation

import androidx.lifecycle.MutableLiveData
import common.lib.util.event.Event

class PostValueFunction<T : Any> constructor(private val receiver: MutableLiveData<Event<*>>) : (Event<T>) -> Unit {
    override fun invoke(event: Event<T>) {
        receiver.postValue(event)
    }
}
