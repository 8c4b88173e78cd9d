/*
 * Signals a failed session share; its constructors are internal, so only this module creates it.
 */
package com.tormebex.oauth2.networking

class ShareException : Exception {
    internal constructor(message: String) : super(message)
    internal constructor(e: Exception?) : super("Failed to share session", e)
}
