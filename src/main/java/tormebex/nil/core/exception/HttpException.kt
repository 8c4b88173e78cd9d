/*
 * Wraps an OkHttp response in a runtime exception, so retry and analytics code can inspect the
 * response that failed.
 */
package tormebex.nil.core.exception

import okhttp3.Response

/**
 * Exception carrying the HTTP [response] it was raised for.
 */
class HttpException(override val message: String, val response: Response) : RuntimeException() {

    /**
     * Equality and hash both combine the response and the message, so exceptions that compare
     * equal also hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpException) return false
        if (response != other.response) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int = response.hashCode() * 31 + message.hashCode()

    override fun toString(): String = "HttpException(response=$response, message=$message)"
}
