/*
 * Decides whether the login check applies by combining a config flag, a stored preference and the
 * checker's logged-out state.
 */
package app.loader2

import auth.login.PrefSpecs
import com.tormebex.repo.ValueRepository
import pinstate.PinEnabledState
import auth.login.checks.LoginCheckerImpl as LoggedOutChecker
import validation.Validator

class LoggedInValidator(
    private val loginPreferenceRepo: ValueRepository<PrefSpecs>,
    private val loginChecker: LoggedOutChecker,
    private val loginCheckEnabled: Boolean,
) : Validator {
    /**
     * Short-circuits, so when the flag is false neither the repository nor the checker is called.
     */
    override fun isValid(): Boolean = loginCheckEnabled && loginPreferenceRepo.get() == PinEnabledState.Enabled && loginChecker.isLoggedOutOrUnavailable()
}
