/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.tormebex.feedback.initializer

internal object InitializeCallback: Function0<Unit> {
    override fun invoke() {

    }
}
