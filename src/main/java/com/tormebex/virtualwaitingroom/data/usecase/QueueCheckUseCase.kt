/*
 * Polls a waiting-room queue service and turns each status response into queue events for whoever
 * collects the returned flow. observeState nests two awaitCondition calls. In the inner one,
 * getFullQueueCheckResult reports Met only for a non-Success result or for a response that has
 * both a queue number and a request id. In the outer one, that response decides whether to send
 * progress, Finished or Idle. The request id held in requestIdDataSource is shared between the two
 * methods: it is sent with every status call, stored from the first response that has one, and
 * cleared once the outer wait returns.
 */
package com.tormebex.virtualwaitingroom.data.usecase

import app.log2.EventLogger
import com.tormebex.virtualwaitingroom.data.model.ApiResult
import com.tormebex.virtualwaitingroom.data.model.QueueCheckResponse
import com.tormebex.virtualwaitingroom.data.model.QueueEvent
import com.tormebex.virtualwaitingroom.data.model.ResultCondition
import com.tormebex.virtualwaitingroom.data.model.awaitCondition
import com.tormebex.virtualwaitingroom.data.networking.QueueApi
import com.tormebex.virtualwaitingroom.data.networking.VirtualWaitingRoomQueueNetworkClient
import com.tormebex.virtualwaitingroom.data.provider.IdStore
import com.tormebex.virtualwaitingroom.data.provider.QueueTokenDataSource
import com.tormebex.virtualwaitingroom.data.provider.RequestIdStorage
import com.tormebex.virtualwaitingroom.data.provider.TokenStore
import com.tormebex.virtualwaitingroom.data.worker.QueueExpirationTokenWorkerScheduler
import com.tormebex.virtualwaitingroom.data.worker.WorkerCallback
import waitingroom.VirtualWaitingRoomConfiguration as QueueConfiguration
import app.dispatch2.DispatcherProvider
import error.ErrorReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

public class QueueCheckUseCase internal constructor(
    queueCheckClient: VirtualWaitingRoomQueueNetworkClient,
    configuration: QueueConfiguration,
    tokenDataSource: QueueTokenDataSource,
    expirationTokenWorkerScheduler: QueueExpirationTokenWorkerScheduler,
    requestIdDataSource: RequestIdStorage,
    errorReporter: ErrorReporter,
    waitingRoomAnalytics: EventLogger,
) : QueueStateUseCase {

    /**
     * Each constructor argument is kept under a narrower type, so the rest of the class uses the
     * client and stores only through QueueApi, IdStore, WorkerCallback and TokenStore.
     */
    private val queueCheckClient: QueueApi = queueCheckClient
    private val configuration: QueueConfiguration = configuration
    private val tokenDataSource: IdStore = tokenDataSource
    private val expirationTokenWorkerScheduler: WorkerCallback = expirationTokenWorkerScheduler
    private val requestIdDataSource: TokenStore = requestIdDataSource
    private val errorReporter: ErrorReporter = errorReporter
    private val waitingRoomAnalytics: EventLogger = waitingRoomAnalytics
    /**
     * The dispatcher provider is built here rather than passed in, and its default dispatcher goes
     * to both awaitCondition calls.
     */
    private val coroutineDispatcherProvider: DispatcherProvider =
        DispatcherProvider.DefaultDispatcherProvider()

    public override fun observeState(): Flow<QueueEvent> {
        return channelFlow {
            // The outer timeout comes from queueNumberCheckInterval and the inner one from
            // queueCheckRequestInterval, both in milliseconds.
            awaitCondition(
                pollTime = coroutineDispatcherProvider.defaultDispatcher,
                timeout = configuration.queueNumberCheckInterval.toMillis(),
            ) {
                val result =
                    awaitCondition(
                        pollTime = coroutineDispatcherProvider.defaultDispatcher,
                        timeout = configuration.queueCheckRequestInterval.toMillis(),
                    ) {
                        getFullQueueCheckResult()
                    }
                // A failed status call sends Idle and returns Met without retrying.
                if (result is ApiResult.Failure) {
                    send(QueueEvent.Idle.INSTANCE)
                    return@awaitCondition ResultCondition.Met(Unit)
                } else {
                    // Any result that is not a Failure is read as a Success here.
                    val response = (result as ApiResult.Success<QueueCheckResponse>).data
                    val token = response.token
                    val queueNumber = response.queueNumber

                    // Finishing needs the queue number to be reached (for example, queueNumber 10
                    // with servingCounter 12) and a non-blank token. If the number is reached but
                    // the token is blank, control falls through to the progress branch, which
                    // sends QueueNumberUpdated(0) and returns NotMet.
                    if (queueNumber != null && queueNumber <= response.servingCounter) {
                        if (!token.isNullOrBlank()) {
                            // Validation passed - safe to send Finished
                            tokenDataSource.saveId(token)
                            expirationTokenWorkerScheduler.onError(token)
                            send(QueueEvent.Finished.INSTANCE)
                            waitingRoomAnalytics.logError(requestIdDataSource.getToken().orEmpty())
                            return@awaitCondition ResultCondition.Met(Unit)
                        }
                    }
                    if (queueNumber != null) {
                        // Still in queue - update progress
                        val peopleAheadInQueue = maxOf(0, queueNumber - response.servingCounter)
                        send(QueueEvent.QueueNumberUpdated(peopleAheadInQueue))
                        // This is the only branch that returns NotMet to the outer wait.
                        return@awaitCondition ResultCondition.NotMet
                    } else {
                        // No queue number - report and stop polling
                        val message =
                            "Token is empty: ${token == null}, queueNumber: $queueNumber, servingCounter: ${response.servingCounter}"
                        // The report says whether the token was null, alongside the counters. On
                        // this branch queueNumber is always null.
                        errorReporter.report(message, IllegalStateException())
                        send(QueueEvent.Idle.INSTANCE)
                        waitingRoomAnalytics.logError(requestIdDataSource.getToken().orEmpty())
                        return@awaitCondition ResultCondition.Met(Unit)
                    }
                }
            }
            // Clearing the request id means a later observeState call starts its status checks
            // without one.
            requestIdDataSource.clearToken()
        }
    }

    /**
     * Any non-Success result ends the inner wait at once. A Success ends it only when it has both
     * a queue number and a non-blank request id.
     */
    private suspend fun getFullQueueCheckResult(): ResultCondition<ApiResult<QueueCheckResponse>> {
        // The stored request id is sent with the call and may be absent when no response has
        // supplied one since it was last cleared.
        val result = queueCheckClient.fetchStatus(requestIdDataSource.getToken())!!
        if (result is ApiResult.Success) {
            val response = result.data
            val requestId = response.requestId

            // Only the first non-blank request id is kept, since a stored one is never replaced. A
            // blank id is neither stored nor logged.
            if (!requestIdDataSource.hasToken()) {
                if (!requestId.isNullOrBlank()) {
                    requestIdDataSource.saveToken(requestId)
                    waitingRoomAnalytics.logInfo(requestId)
                }
            }

            val queueNumber = response.queueNumber
            if (queueNumber != null && !requestId.isNullOrBlank()) {
                return ResultCondition.Met(result)
            }
            return ResultCondition.NotMet
        }
        return ResultCondition.Met(result)
    }
}
