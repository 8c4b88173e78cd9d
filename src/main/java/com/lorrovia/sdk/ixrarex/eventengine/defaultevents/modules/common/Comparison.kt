/*
 * Comparison operators, each paired with a short string code; NONE carries an empty code.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common

enum class Comparison(val type: String) {
    NONE(""),
    EQUAL("equal"),
    NOT_EQUAL("ne"),
    GREATER_THAN("gt"),
    EQUAL_OR_GREATER_THAN("gte"),
    LOWER_THAN("lt"),
    EQUAL_OR_LOWER_THAN("lte");

    /**
     * NONE.withDefault(EQUAL) returns EQUAL; any other constant returns itself.
     */
    fun withDefault(default: Comparison): Comparison {
        return if (this != NONE) {
            this
        } else {
            default
        }
    }

    companion object
}
