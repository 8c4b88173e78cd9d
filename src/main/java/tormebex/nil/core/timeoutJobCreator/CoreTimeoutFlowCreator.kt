package tormebex.nil.core.timeoutJobCreator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull
import policy.UserDataField

class CoreTimeoutFlowCreator : TimeoutJobCreator {

    override fun createFlowBasedOnTimeoutPolicy(
        job: suspend () -> Any?,
        timeoutPolicy: UserDataField
    ): Flow<Any?> {
        return flow {
            // Without a timeout, the job runs once without a timeout.
            val timeoutMillis = timeoutPolicy.timeoutMillis()?.toLong()
            val jobToEmit = if (timeoutMillis == null || timeoutMillis <= 0) {
                // A zero or negative timeout makes the job run only once, untimed.
                job.invoke()
            } else {
                withTimeoutOrNull(timeoutMillis) {
                    job.invoke()
                }
            }
            emit(jobToEmit)
        }
    }

}
