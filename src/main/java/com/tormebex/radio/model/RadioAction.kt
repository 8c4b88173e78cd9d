/*
 * Radio commands with their intent action strings; fromValue maps a string back to its command, or
 * returns null when none matches.
 */
package com.tormebex.radio.model

enum class RadioAction(val value: String) {

    PLAY("com.tormebex.radio.PLAY"),
    STOP("com.tormebex.radio.STOP"),
    NEXT("com.tormebex.radio.NEXT"),
    PREVIOUS("com.tormebex.radio.PREVIOUS"),
    KILL("com.tormebex.radio.KILL");

    companion object {

        fun fromValue(possibleActionValue: String): RadioAction? =
            values().firstOrNull { it.value == possibleActionValue }
    }
}
