package uuid

/**
 * Makes a new globally unique id string.
 */
interface GuidGenerator {
    fun newUuid(): String
}
