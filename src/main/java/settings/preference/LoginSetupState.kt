package settings.preference

/**
 * Where the setup of a login preference (a PIN, biometrics) stands; every state but Idle names the
 * preference by its id.
 */
sealed interface LoginSetupState {
    object Idle : LoginSetupState
    data class InProgress(val preference: Int) : LoginSetupState
    data class Completed(val preference: Int) : LoginSetupState
    data class Canceled(val preference: Int) : LoginSetupState
}
