/*
 * App lifecycle event kinds whose toString returns the string code, such as "launch", instead of
 * the constant name.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common

enum class SystemEvent(val type: String) {
    NONE(""),
    APP_LAUNCH("launch"),
    APP_EXIT("exit"),
    APP_CRASH("crash");

    override fun toString(): String {
        return type
    }

    companion object
}
