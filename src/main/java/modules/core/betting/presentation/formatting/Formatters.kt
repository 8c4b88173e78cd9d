package modules.core.betting.presentation.formatting

import java.text.NumberFormat
import java.util.Locale

/** A stake as the betting server takes it ("2.50"), or as the player reads it ("£2.50"). */
class ResultLabelFormatter {
    fun format(stake: String, withCurrency: Boolean): String {
        val amount = stake.toDoubleOrNull() ?: 0.0
        return if (withCurrency) NumberFormat.getCurrencyInstance(Locale.UK).format(amount) else String.format(Locale.UK, "%.2f", amount)
    }
}

/** A bet's total odds as the coupon summary shows them. */
class SummaryFormatter {
    fun format(total: Double): CharSequence = String.format(Locale.UK, "%.2f", total)
}
