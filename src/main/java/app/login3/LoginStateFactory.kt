package app.login3

import app.auth.state.StoreFactory
import app.loader2.LoggedInValidator
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import pinconfig.PinConfigHolder

/**
 * The PIN flag is read on each call, so a validator keeps the value current when it was built.
 */
object LoginStateFactory {

    /**
     * Builds a [LoggedInValidator] from the login preference repository, the store and the
     * PIN configuration flag.
     */
    @JvmStatic
    fun create(): LoggedInValidator = LoggedInValidator(LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(),
            StoreFactory.createStore(),
            PinConfigHolder.pinConfiguration.isEnabled)
}
