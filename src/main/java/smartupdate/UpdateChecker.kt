package smartupdate

/**
 * Tells whether the smart-update JSON is due to be fetched again.
 */
interface UpdateChecker {
    fun isUpdateRequired(): Boolean
}
