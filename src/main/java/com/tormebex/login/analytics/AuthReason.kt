/*
 * Two authentication reasons, each paired with a capitalized string in value.
 */
package com.tormebex.login.analytics

enum class AuthReason(val value: String) {
    LOGIN("Login"),
    REGISTRATION("Registration")
}
