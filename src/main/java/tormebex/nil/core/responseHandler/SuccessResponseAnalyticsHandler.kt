/*
 * Taps a response flow to report successful responses to analytics, and passes every response
 * through unchanged.
 */
package tormebex.nil.core.responseHandler

import analytics.AnalyticsTracker
import analyticsutil.RequestAttributes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import okhttp3.Response
import tormebex.nil.core.analytics.AnalyticsEventName

class SuccessResponseAnalyticsHandler(private val analyticsTracker: AnalyticsTracker) : ResponseFlowFactory {

    override fun handle(responseFlow: Flow<Response>): Flow<Response> {
        return responseFlow.onEach {
            // Only 2xx responses are tracked here; they are recorded with attempt 0 and no
            // exception.
            if (it.isSuccessful) {
                analyticsTracker.track(
                    AnalyticsEventName.REQUEST_INFO.value,
                    RequestAttributes.create(it, 0, null),
                )
            }
        }
    }
}
