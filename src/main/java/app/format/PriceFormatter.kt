package app.format

/**
 * Formats a price in the given currency for display; null when there is nothing to show.
 */
abstract class PriceFormatter {
    abstract fun format(price: Float?, currencyIso: String?): String?
}
