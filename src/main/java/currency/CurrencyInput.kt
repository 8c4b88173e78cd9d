/*
 * Holds an amount and a currency, both starting empty.
 */
package currency

class CurrencyInput(val currencyResolver: AmountParser) {
    var amount: String = ""

    var currency: String = ""
}
