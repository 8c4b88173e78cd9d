/*
 * Seven constants name the stages of an authentication run and their outcomes.
 */
package com.tormebex.login.model

enum class AuthProcessStatus {
    IDLE,
    AUTH_STRATEGY_STARTED,
    USER_AUTHENTICATION_STARTED,
    USER_AUTHENTICATION_FAILED,
    USER_AUTHENTICATION_SUCCEEDED,
    AUTH_STRATEGY_FINISHED,
    AUTH_STRATEGY_FAILED
}
