/*
 * Pairs each view action kind with its raw string name.
 */
package com.tormebex.viewconfig.model

enum class ViewActionType(val rawName: String) {
    OPEN_JOURNEY("openJourney"),
    OPEN_URL("openUrl"),
    UNDEFINED("undefined")
}
