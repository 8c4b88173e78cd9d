/*
 * Adds retry to a flow. On each upstream failure, the retry policy decides whether to collect the
 * flow again. HTTP failures are reported to analytics with the attempt number whether or not a
 * retry follows, and the decision is logged. One tracker serves every flow that this handler
 * wraps.
 */
package tormebex.nil.core.flowRetryHandler

import analytics.AnalyticsTracker
import analyticsutil.RequestAttributes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen
import logging.Log
import policy.RetryPolicy
import tormebex.nil.core.analytics.AnalyticsEventName
import tormebex.nil.core.exception.HttpException

class CoreFlowRetryHandler(val analyticsTracker: AnalyticsTracker) : RetryWhenFlowFactory {

    override fun <T> retryFlow(flow: Flow<T>, retryPolicy: RetryPolicy): Flow<T> {
        // The attempt count starts at zero for the first failure and is narrowed to Int for the
        // policy.
        return flow.retryWhen { cause, attempt ->
            val shouldRetry = retryPolicy.shouldRetry(attempt.toInt(), cause)

            handleException(
                analyticsTracker,
                cause = cause,
                attempt = attempt
            )
            Log.logger.log(this::class.java.simpleName, "Request retried: $shouldRetry on $attempt attempt with cause: $cause")
            shouldRetry
        }
    }

    private fun handleException(analyticsTracker: AnalyticsTracker, cause: Throwable, attempt: Long) {
        // Only HttpException causes are tracked, because other throwables carry no response to
        // build attributes from.
        val hcse = cause as? HttpException
        if (hcse != null) {
            val requestInfoEventName = AnalyticsEventName.REQUEST_INFO.value
            val requestAttributes = RequestAttributes.create(hcse.response, attempt.toInt(), hcse)
            analyticsTracker.track(requestInfoEventName, requestAttributes)
        }
    }
}
