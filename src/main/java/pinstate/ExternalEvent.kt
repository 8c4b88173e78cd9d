package pinstate

/**
 * What the PIN login screen does next: log in after a verified PIN, fall back to the default
 * login, or give up and open account recovery.
 */
sealed class ExternalEvent {
    object StartLogin : ExternalEvent()
    object AutoLogin : ExternalEvent()
    object Failed : ExternalEvent()
}
