package validation

/**
 * A yes/no check on current app state (login, PIN attempts, notification permission).
 */
interface Validator {
    fun isValid(): Boolean
}
