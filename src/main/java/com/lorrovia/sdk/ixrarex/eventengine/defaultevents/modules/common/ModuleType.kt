/*
 * Module kinds, each tied to a string code; NONE has an empty code, and the empty companion lets
 * extension functions attach to the type.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common

enum class ModuleType(val type: String) {
    NONE(""),
    SYSTEM_EVENT("system"),
    APP_VERSION("appVersion"),
    DATE("date"),
    FIRST_LAUNCH("firstLaunch"),
    USER_LANGUAGE("userLanguage"),
    OCCURRENCE("occurrences"),
    TARGETING("targeting"),
    TIME("time"),
    TIME_SPENT("timeSpent"),
    CUSTOM_VARIABLE("customVariable");

    companion object
}
