/*
 * Wraps a plain Kotlin function as a LiveData Observer, forwarding each changed value to it.
 */
package com.tormebex.pin.presentation.fragments

import androidx.lifecycle.Observer

class FunctionObserver<T>(val function: (T) -> Unit): Observer<T> {
    override fun onChanged(value: T) = function(value)
}
