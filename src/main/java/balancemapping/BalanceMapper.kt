/*
 * Formats a float amount in the given ISO currency code using UK number formatting, and turns an
 * unknown code into a ConversionException.
 */
package balancemapping

import com.tormebex.common.exception.ConversionException
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats an amount in the given ISO currency, e.g. 12.5 and "GBP" give "£12.50".
 */
class BalanceMapper {
    fun convert(amount: Float, currencyCode: String): String {
        val currency = try {
            Currency.getInstance(currencyCode)
        } catch (e: IllegalArgumentException) {
            // Currency.getInstance rejects codes it doesn't know, so callers get a
            // ConversionException that names the bad code.
            throw ConversionException("Unknown currency code '$currencyCode'")
        }
        return NumberFormat.getCurrencyInstance(Locale.UK).apply { this.currency = currency }
            .format(amount.toBigDecimal())
    }
}
