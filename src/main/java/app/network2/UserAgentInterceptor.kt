/*
 * Adds a fixed User-Agent header to every outgoing request before passing it down the chain.
 */
package app.network2

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // header replaces any User-Agent already set rather than adding a second one.
        request.header("User-Agent", userAgent)
        return chain.proceed(OkHttp3Instrumentation.build(request))
    }
}
