/*
 * Four constants for login state, including two in-between transitions.
 */
package com.tormebex.login.model

enum class LoginStatus {
    LOGGED_OUT,
    LOGGED_IN,
    LOGGING_IN,
    LOGGING_OUT
}
