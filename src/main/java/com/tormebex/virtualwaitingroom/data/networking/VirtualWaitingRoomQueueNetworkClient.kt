/*
 * Fetches the queue status through the queue API service on the injected IO dispatcher and wraps
 * the outcome in an ApiResult. The endpoint, user agent, custom headers, retry count and retry
 * interval all come from the configuration. Every failed call is reported to the error reporter.
 * After that the client either waits and retries, or returns the exception as a Failure once the
 * last attempt has failed.
 */
package com.tormebex.virtualwaitingroom.data.networking

import com.tormebex.virtualwaitingroom.data.model.ApiResult
import com.tormebex.virtualwaitingroom.data.model.QueueCheckResponse
import waitingroom.VirtualWaitingRoomConfiguration as Configuration
import error.ErrorReporter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class VirtualWaitingRoomQueueNetworkClient(
    private val configuration: Configuration,
    private val queueApiService: QueueApiService,
    private val errorReporter: ErrorReporter,
    ioDispatcher: CoroutineDispatcher,
) : QueueApi {

    private val ioDispatcher: CoroutineDispatcher = ioDispatcher

    override suspend fun fetchStatus(requestId: String?): ApiResult<QueueCheckResponse> =
        withContext(ioDispatcher) {
            // One initial attempt plus the configured number of retries.
            for (attempt in 1..(configuration.maxQueueCheckRequestRetries + 1)) {
                try {
                    return@withContext ApiResult.Success(
                        queueApiService.fetchQueue(
                            configuration.queueCheckEndpoint,
                            configuration.userAgent,
                            configuration.customHeaders,
                            requestId,
                        ),
                    )
                } catch (exception: Throwable) {
                    errorReporter.report(exception)

                    // Example: with maxQueueCheckRequestRetries = 2, attempts run 1..3 and the
                    // third failure returns Failure(exception) without waiting again.
                    if (attempt == configuration.maxQueueCheckRequestRetries + 1) {
                        return@withContext ApiResult.Failure(exception)
                    }
                    // The wait applies only between attempts, never after the final one.
                    delay(configuration.queueCheckRetryInterval.toMillis())
                }
            }
            // Reached only when the attempt range is empty, that is when
            // maxQueueCheckRequestRetries is -1 or lower, so no request is made.
            return@withContext ApiResult.Failure(null)
        }
}
