/*
 * Exposes the registered login configuration and builds a LoginPreferenceChecker from a
 * cryptographer readiness check, the injected preference provider and the caller's preferences.
 */
package app.auth.state

import app.login.config.LoginConfiguration
import app.login.config.LoginRegistration
import auth.login.PrefSpecs as LoginPreference
import com.tormebex.crypto.CryptographerReadinessChecker
import com.tormebex.crypto.injectors.FactoriesInjector
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import auth.login.checks.CryptographerChecker
import auth.login.checks.LoginPreferenceChecker
import kotlin.jvm.JvmStatic

/**
 * Factory class for creating required login components
 */
object LoginComponentFactory {

    /**
     * Captured once when the object initialises, so a later reassignment of
     * LoginRegistration.configuration is not seen here.
     */
    val configuration: LoginConfiguration = LoginRegistration.configuration

    /**
     * Each call builds fresh checkers around the repository value read at call time.
     */
    @JvmStatic
    internal fun createLoginManager(loginPreferences: List<LoginPreference>): LoginPreferenceChecker = LoginPreferenceChecker(
        CryptographerChecker(
            CryptographerReadinessChecker(
                FactoriesInjector.cryptographerStateRepository.value
            )
        ),
        LoginPreferenceProviderInjector.getProvider(),
        loginPreferences
    )
}
