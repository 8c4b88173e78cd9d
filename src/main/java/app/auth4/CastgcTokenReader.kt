package app.auth4

import okhttp3.Headers

/**
 * Reads the CAS ticket-granting cookie (CASTGC) that the share endpoint sets; empty when the
 * response sets none.
 */
class CastgcTokenReader {
    fun readCastgcToken(headers: Headers): String =
        headers.values("Set-Cookie")
            .map { it.substringBefore(';').trim() }
            .firstOrNull { it.startsWith("$COOKIE=") }
            ?.substringAfter('=')
            .orEmpty()

    private companion object {
        const val COOKIE = "CASTGC"
    }
}
