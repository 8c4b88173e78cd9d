/*
 * Pairs a current value with its nullable predecessor.
 */
package app.peltedor

data class HistoricalState<T>(
    val previous : T?,
    val current : T
)
