/*
 * Holds a single radio status observable, created lazily on first access.
 */
package com.tormebex.radio.injector

import com.tormebex.radio.RadioStatus
import observable.ObservableValue

object ObservableInjector {

    val radioStatusObservable: Lazy<ObservableValue<RadioStatus>> = lazy {
        ObservableValue()
    }
}
