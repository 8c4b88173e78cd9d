/*
 * Holds the main and free-bet balances as strings, both empty by default.
 */
package balance2

data class Balance(val mainBalance: String = "", val freeBetsBalance: String = "")
