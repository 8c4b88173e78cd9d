package pinaction

/** What the user did on the PIN verifier: the PIN matched, manual login, or the login change. */
sealed class PinAction {
    object Verified : PinAction()
    object ManualLogin : PinAction()
    object LoginChangeConfirmed : PinAction()
}
