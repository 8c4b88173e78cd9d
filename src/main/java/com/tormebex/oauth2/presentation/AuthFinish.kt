/*
 * Result of an auth flow; any nextAction is dispatched before closing.
 */
package com.tormebex.oauth2.presentation

import com.tormebex.util.model.ExposedAction

data class AuthFinish(val nextAction: ExposedAction? = null)
