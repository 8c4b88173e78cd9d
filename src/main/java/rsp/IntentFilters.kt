/*
 * Holds the firstDeposit filter string, empty when not given.
 */
package rsp

internal data class IntentFilters(
        val firstDeposit: String = ""
)
