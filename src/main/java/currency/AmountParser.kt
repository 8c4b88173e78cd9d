/*
 * Returns the first numeric amount in a string, with at most two decimal places. For example, "USD
 * 12.345" gives "12.34".
 */
package currency

import java.util.regex.Pattern

class AmountParser {

    companion object {
        private val amountPattern = Pattern.compile("[0-9]+\\.?[0-9]{0,2}")
        fun extractAmount(s: String?): String {
            s?.let {
                val matcher = amountPattern.matcher(s)
                if (matcher.find()) {
                    // The match requires a leading digit, so ".5" yields "5".
                    return s.substring(matcher.start(), matcher.end())
                }
                // If no digits are present, the input comes back unchanged; null gives "".
                return s
            }
            return ""
        }
    }
}
