/*
 * Finds a separator word in a string such as "A vs B". The word counts only when it splits the
 * text into exactly two non-blank sides.
 */
package com.tormebex.yesno.presentation.model

import kotlin.ranges.IntRange

internal enum class CouponInfix(val value: String) {
    VS("vs"),
    V("v");

    val splitValue: String = " $value "

    /**
     * For "A vs B" the match starts at index 1, so start is 2 and end is 4. Text without a valid
     * split gives an empty range.
     */
    fun findSplitRange(s: String): IntRange {
        if (!containsValidSplit(s)) return IntRange.EMPTY

        // Skip the leading space of the split value
        val start = s.indexOf(splitValue) + 1
        val end = start + value.length

        return IntRange(start, end)
    }

    fun containsValidSplit(s: String): Boolean {
        if (!s.contains(splitValue)) return false

        val tokens = s.split(splitValue)
        // A second separator gives three parts, so the check fails.
        return tokens.size == 2 &&
                !tokens[0].isBlank() &&
                !tokens[1].isBlank()
    }

    override fun toString() = value

    companion object

}
