/*
 * Reacts to login-preference changes by adjusting stored PIN data. Moving to a PIN-enabled
 * preference turns off the PIN setup prompt, and any other preference clears the failed-attempt
 * count and the stored PIN.
 */
package auth.pin

import app.directory.DirectoryListener
import auth.login.LoginPreference
import app.pin.PinAttemptCounter
import app.pin.PinAttemptRepository
import app.pin.PinLoginRepository
import app.pin.PinSetupPromptStorage
import app.pin.PinSetupStorage
import pinstate.PinEnabledState

class LoginPreferenceRouter(
    private val pinLoginRepository: PinLoginRepository,
    pinSetupRequestRepository: PinSetupPromptStorage,
    pinAttemptsCounterRepository: PinAttemptCounter
) : DirectoryListener {
    /**
     * The constructor arguments are kept as the PinSetupStorage and PinAttemptRepository types,
     * and onChanged calls only those types' methods.
     */
    private val pinSetupRequestRepository : PinSetupStorage = pinSetupRequestRepository
    private val pinAttemptsCounterRepository : PinAttemptRepository = pinAttemptsCounterRepository

    override fun onChanged(loginPreference: LoginPreference) {
        when(loginPreference is PinEnabledState){
            true-> pinSetupRequestRepository.disablePinSetupPrompt()
            false->{
                pinAttemptsCounterRepository.clearAttempts()
                pinLoginRepository.clearPin()
            }
        }
    }
}
