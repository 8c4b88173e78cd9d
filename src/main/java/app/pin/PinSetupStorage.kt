package app.pin

/**
 * Remembers whether the PIN setup prompt should still be shown.
 */
interface PinSetupStorage {
    fun disablePinSetupPrompt()
}
