/*
 * Exception for crypto failures; the one-argument constructor passes a null cause.
 */
package com.tormebex.crypto

class CryptoException(message: String?, cause: Throwable?) : Exception(message, cause) {
    constructor(message: String?) : this(message, null)
}
