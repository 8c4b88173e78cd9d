/*
 * Two event outcomes, each paired with a capitalized string in value.
 */
package com.tormebex.login.analytics

enum class EventStatus(val value: String) {
    SUCCESS("Success"),
    FAIL("Fail")
}
