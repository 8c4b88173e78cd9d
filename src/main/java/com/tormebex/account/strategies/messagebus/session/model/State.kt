package com.tormebex.account.strategies.messagebus.session.model

/**
 * Enumeration with the available session states.
 */
enum class State { UNKNOWN, NOT_LOGGED_IN, LOGGED_IN }
