package stringreplace

import textreplace.Replacement

/**
 * Replaces every occurrence of a placeholder in a text; null stays null.
 */
class StringReplacer {
    fun replace(text: String?, replacement: Replacement): String? =
        text?.replace(replacement.placeholder, replacement.value)
}
