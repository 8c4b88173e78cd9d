package app.hash

/**
 * Turns a text into its hash.
 */
interface Hasher {
    fun hash(text: String): String
}
