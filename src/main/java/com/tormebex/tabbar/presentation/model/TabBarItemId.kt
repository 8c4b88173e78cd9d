package com.tormebex.tabbar.presentation.model

/**
 * Enumeration of all possible tab bar item identifiers.
 *
 * Each enum constant maps to a unique [value] string.
 */
enum class TabBarItemId(val value: String) {
    /**
     * Reordering constants changes their ordinal and the order that values() returns.
     */
    SPORTS("sports"),
    BETSLIP("betslip"),
    MYBETS("mybets"),
    VEGAS("vegas"),
    ROULETTE("roulette")
}
