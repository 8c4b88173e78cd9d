package converter

import com.tormebex.common.exception.ConversionException
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale

/** Reads a balance text such as "£1,234.50" as a number, with the separators of [locale]. */
class StringToBalanceConverter(private val locale: Locale) {

    @Throws(ConversionException::class)
    fun convert(text: String?, currencyCode: String?): Float {
        val symbols = DecimalFormatSymbols.getInstance(locale)
        // The currency's symbol or code and any spaces around the amount are dropped.
        val amount = text.orEmpty().filter {
            it.isDigit() || it == '-' || it == symbols.decimalSeparator || it == symbols.groupingSeparator
        }
        val position = ParsePosition(0)
        val number = NumberFormat.getNumberInstance(locale).parse(amount, position)
        if (amount.isEmpty() || number == null || position.index != amount.length) {
            throw ConversionException("Not a $currencyCode balance: $text")
        }
        return number.toFloat()
    }
}
