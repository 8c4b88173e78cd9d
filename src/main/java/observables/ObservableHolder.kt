package observables

import auth.login.AuthEvent
import observable.ObservableValue

/**
 * The OAuth sign-in's progress (loading, success, failure), shared by the sign-in screens.
 */
object ObservableHolder {
    @JvmField
    val instance = ObservableValue<AuthEvent>()
}
