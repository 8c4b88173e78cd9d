/*
 * Prompts only when enabled, a user flow is available, and the current login status is neither
 * LOGGED_IN nor LOGGING_IN. A false flag skips reading the repository and the observable.
 */
package prompt

import com.tormebex.login.model.LoginStatus
import observable.ObservableValue
import user.flow.UserFlowSource

class JoinOrLoginChecker(
    private val enabled: Boolean,
    private val userFlowRepository: UserFlowSource,
    private val loginStatusObservable: ObservableValue<LoginStatus>,
) : JoinOrLoginCondition {

    override fun shouldPrompt(): Boolean {
        return enabled && userFlowRepository.isFlowAvailable() &&
                loginStatusObservable.get().let { it != LoginStatus.LOGGED_IN && it != LoginStatus.LOGGING_IN }
    }
}
