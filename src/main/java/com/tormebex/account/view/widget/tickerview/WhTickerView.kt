/*
 * Wraps the ticker so that setText chooses whether to animate. It parses the shown and the new
 * amount into a CurrencyInput, and it animates only a rise or a valid amount that replaces
 * non-numeric text.
 */
package com.tormebex.account.view.widget.tickerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.robinhood.ticker.TickerView
import currency.AmountParser
import currency.CurrencyInput

class WhTickerView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : TickerView(context, attrs) {

    private val textState = CurrencyInput(AmountParser())

    init {
        gravity = Gravity.CENTER
    }

    override fun setText(text: String) {
        val currentText = getText()
        textState.amount = AmountParser.extractAmount(currentText)
        textState.currency = AmountParser.extractAmount(text)
        // Accepts digits with an optional dot and up to two decimals, such as "12.5" or "12.", but
        // not ".5" or "1.234".
        val hasValidFormat = """[0-9]+\.?[0-9]{0,2}""".toRegex()
        // 1: new amount is higher, -1: not higher or new text is no amount, 0: previous text is no amount
        val acceptedAmount =
            if (hasValidFormat.matches(textState.currency)) {
                if (hasValidFormat.matches(textState.amount)) {
                    // For example, shown 10.50 and new 12 gives 1 and a rolling animation, while
                    // new 9 gives -1 and a plain set.
                    if (textState.currency.toFloat() > textState.amount.toFloat())
                        1
                    else
                        (-1)
                } else {
                    0
                }
            } else {
                (-1)
            }

        // Clearing first without animation makes the ticker roll the new amount in from empty, not
        // from the old non-numeric text.
        if (acceptedAmount == 0) {
            setText("", false)
        }

        setText(text, acceptedAmount != -1)
    }

}
