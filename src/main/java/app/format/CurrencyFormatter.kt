/*
 * Formats a price as currency text in the device's first configured locale, using the given ISO
 * currency code.
 */
package app.format

import android.content.Context
import java.text.NumberFormat
import java.util.Currency
import androidx.core.os.ConfigurationCompat

class CurrencyFormatter(val context: Context): PriceFormatter() {
    override fun format(price: Float?, currencyIso: String?): String? =
        try {
            // Zero and null prices give null; any exception, such as an unknown or null currency
            // code, gives an empty string.
            if (price != 0f && price != null) {
                val locale = ConfigurationCompat.getLocales(context.resources.configuration).get(0)
                NumberFormat.getCurrencyInstance(locale)
                    .apply { currency = Currency.getInstance(currencyIso) }
                    .format(price)
            } else null
        } catch(e: Exception) { "" }
}
