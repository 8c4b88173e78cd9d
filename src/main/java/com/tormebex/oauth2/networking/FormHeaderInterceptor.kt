/*
 * Rewrites every outgoing request to carry a form-encoded Content-Type and a JSON Accept header,
 * keeping its method and body.
 */
package com.tormebex.oauth2.networking

import okhttp3.Interceptor
import okhttp3.Response

class FormHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().run {
            // header() replaces rather than adds, so any earlier values for these two names are
            // overwritten.
            newBuilder()
                .method(method, body)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Accept", "application/json")
        }.build()

        return chain.proceed(request)
    }
}
