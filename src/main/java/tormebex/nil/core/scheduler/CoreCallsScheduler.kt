/*
 * Builds the flow that sends one HTTP request and yields a parsed user model. The send runs inside
 * the timeout flow, whose output goes through the success-response analytics handler. Each
 * response is then parsed with Gson into the model, and that mapped flow is wrapped by the retry
 * handler and then by the priority dispatcher.
 */
package tormebex.nil.core.scheduler

import app.flow2.PrioritisedFlowFactory
import account4.User as UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import requestmodifier.RequestModifier
import policy.RetryPolicy
import policy.UserDataField
import okhttp3.Request
import okhttp3.Response
import requesthandler.RequestHandler
import responseparse.GsonResponseParser
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority
import tormebex.nil.core.flowRetryHandler.CoreFlowRetryHandler
import tormebex.nil.core.responseHandler.SuccessResponseAnalyticsHandler
import tormebex.nil.core.timeoutJobCreator.CoreTimeoutFlowCreator

internal class CoreCallsScheduler(
    private val responseMapper: GsonResponseParser,
    private val requestHandler: RequestHandler,
    private val flowRetryHandler: CoreFlowRetryHandler,
    private val timeoutFlowCreator: CoreTimeoutFlowCreator,
    private val flowCallsDispatcher: PrioritisedFlowFactory,
    private val responseHandler: SuccessResponseAnalyticsHandler
) {

    fun scheduleCallFlow(
        request: Request,
        retryPolicy: RetryPolicy,
        timeoutPolicy: UserDataField,
        priority: RequestPriority,
        requestModifier: RequestModifier
    ): Flow<UserModel> {
        // The timeout flow emits Any?, and the cast to Flow<Response> is unchecked because of type
        // erasure, so it never fails here.
        val responseFlow = responseHandler.handle(timeoutFlowCreator.createFlowBasedOnTimeoutPolicy(
            job = {
                requestHandler.send(
                    request,
                    requestModifier
                )
            },
            timeoutPolicy = timeoutPolicy
        ) as Flow<Response>)

        // The layers nest in order: mapping, then retry, then prioritisation as the outermost.
        return flowCallsDispatcher.prioritise(
            flowRetryHandler.retryFlow(
                // Maps every raw response to the model class.
                flow = object : Flow<UserModel> {
                    override suspend fun collect(collector: FlowCollector<UserModel>) {
                        responseFlow.collect {
                            // Each item is cast to Response at runtime before being parsed.
                            collector.emit(responseMapper.fromResponse(it as Response, UserModel::class.java))
                        }
                    }
                },
                retryPolicy = retryPolicy
            ),
            priority = priority
        )
    }

}
