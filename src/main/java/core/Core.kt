package core

import analytics.AnalyticsTracker
import app.executor.TaskExecutor
import app.flow2.PrioritisedFlowFactory
import com.google.gson.Gson
import coreconfig.CoreConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import policy.RetryPolicy
import policy.UserDataField
import requesthandler.RequestHandler
import responseparse.GsonResponseParser
import tormebex.nil.core.flowRetryHandler.CoreFlowRetryHandler
import tormebex.nil.core.responseHandler.SuccessResponseAnalyticsHandler
import tormebex.nil.core.scheduler.CoreCallsScheduler
import tormebex.nil.core.timeoutJobCreator.CoreTimeoutFlowCreator

/**
 * The NIL user-data core: the API's base URL, the headers every request carries, the defaults a
 * client falls back on, and the scheduler that sends, times, retries, tracks and parses each
 * request on a shared prioritised pool. [interceptors] are added to its HTTP client.
 */
class Core(config: CoreConfig, analyticsTracker: AnalyticsTracker, interceptors: List<Interceptor>) {

    /** Read when a client is built, so that a config without a "nil" entry still starts the app. */
    val baseUrl: HttpUrl by lazy { config.baseUrl.toHttpUrl() }

    val requestHeaders = RequestHeaders(config.userAgent, "application/json", config.locale)

    /** Failed requests are not tried again unless the caller gives a policy. */
    val defaultRetryPolicy: RetryPolicy = object : RetryPolicy {
        override fun shouldRetry(attempt: Int, cause: Throwable) = false
    }

    /** Requests have no timeout of their own unless the caller gives one. */
    val defaultUserDataField: UserDataField = object : UserDataField {
        override fun timeoutMillis(): Int? = null
    }

    internal val scheduledCallFlowFactory: CoreCallsScheduler

    init {
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(config.retryOnConnectionFailure)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .build()
        scheduledCallFlowFactory = CoreCallsScheduler(
            GsonResponseParser(Gson(), analyticsTracker),
            RequestHandler(client),
            CoreFlowRetryHandler(analyticsTracker),
            CoreTimeoutFlowCreator(),
            PrioritisedFlowFactory(TaskExecutor(THREAD_COUNT)),
            SuccessResponseAnalyticsHandler(analyticsTracker)
        )
    }

    class RequestHeaders(val userAgent: String, val accept: String, val acceptLanguage: String)

    private companion object {
        const val THREAD_COUNT = 2
    }
}
