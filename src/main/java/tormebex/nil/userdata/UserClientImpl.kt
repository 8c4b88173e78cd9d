/*
 * Builds a GET request for the user data endpoint and hands it to the core's scheduled call
 * factory, which returns a Flow of the user model. The version segment is added to the base URL
 * once, at construction. Each getUser call then appends data/user, sets the requested fields, adds
 * headers taken from core and forbids unvalidated cache reuse. Null retry or timeout policies fall
 * back to the core defaults.
 */
package tormebex.nil.userdata

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import account4.User as UserModel
import core.Core
import kotlinx.coroutines.flow.Flow
import requestmodifier.RequestModifier
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.Request
import policy.RetryPolicy
import policy.UserDataField
import request.RequestBase
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority
import tormebex.nil.userdata.api.UserClient

@Instrumented
internal class UserClientImpl(
    core: Core,
    requestModifier: RequestModifier
) : RequestBase(core, requestModifier),
    UserClient {

    /**
     * Built once per instance: API_VERSION 1 appends the segment v1, so requests go to
     * base/v1/data/user.
     */
    private val apiUrl: HttpUrl = core.baseUrl.newBuilder().apply {
        addPathSegment("v$API_VERSION")
    }.build()

    override fun getUser(
        fields: List<UserClient.Field>,
        retryPolicy: RetryPolicy?,
        userDataField: UserDataField?,
        priority: RequestPriority
    ): Flow<UserModel> {
        val scheduledCallFlowFactory = core.scheduledCallFlowFactory
        // Example: FullName and Email give fields=fullName,email, while an empty list sends an
        // empty fields value.
        val fieldsString = fields.joinToString(",") { it.value }
        val url = apiUrl.newBuilder()
            .addPathSegment("data")
            .addPathSegment("user")
            .setQueryParameter("fields", fieldsString)
            .build()
        val requestHeaders = core.requestHeaders
        // noCache makes any cache revalidate with the server before it reuses a stored response.
        val requestBuilder = Request.Builder()
            .url(url)
            .addHeader("User-Agent", requestHeaders.userAgent)
            .addHeader("accept", requestHeaders.accept)
            .addHeader("Accept-Language", requestHeaders.acceptLanguage)
            .cacheControl(
                CacheControl.Builder()
                    .noCache()
                    .build()
            )
        // The request is built through the monitoring agent's OkHttp instrumentation rather than
        // by calling build directly.
        val request = OkHttp3Instrumentation.build(requestBuilder)
        // The userDataField argument is passed on as the timeout policy.
        return scheduledCallFlowFactory.scheduleCallFlow(
            request = request,
            retryPolicy = retryPolicy ?: core.defaultRetryPolicy,
            timeoutPolicy = userDataField ?: core.defaultUserDataField,
            priority = priority,
            requestModifier = requestModifier
        )
    }

    private companion object {
        const val API_VERSION = 1
    }
}
