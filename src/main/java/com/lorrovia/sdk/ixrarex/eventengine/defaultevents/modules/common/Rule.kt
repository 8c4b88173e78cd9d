/*
 * AND and OR joiners with string codes; withDefault turns NONE into the given fallback and keeps
 * any other constant.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common

enum class Rule(val type: String) {
    NONE(""),
    AND("and"),
    OR("or");

    fun withDefault(default: Rule): Rule {
        return if (this != NONE) {
            this
        } else {
            default
        }
    }

    companion object
}
