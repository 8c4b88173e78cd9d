/*
 * Wraps the validator's validatePassword as a (String) -> Boolean, returning its result unchanged.
 */
package com.tormebex.account.validation

import common.lib.account.viewmodel.CredentialsValidator

class ValidatePasswordFunction constructor(private val receiver: CredentialsValidator) : (String) -> Boolean {
    override fun invoke(password: String): Boolean {
        return receiver.validatePassword(password)
    }
}
