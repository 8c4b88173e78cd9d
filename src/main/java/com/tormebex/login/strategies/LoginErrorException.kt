/*
 * Throwable carrying a nullable ErrorInfo; no message or cause is set.
 */
package com.tormebex.login.strategies

import lib.core.login.error.ErrorInfo

class LoginErrorException(val loginError: ErrorInfo?) : Throwable()
