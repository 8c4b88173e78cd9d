package locale

/**
 * Puts the current locale into a text that holds a locale placeholder.
 */
interface StringLocalizer {
    fun localize(string: String?): String?
}
