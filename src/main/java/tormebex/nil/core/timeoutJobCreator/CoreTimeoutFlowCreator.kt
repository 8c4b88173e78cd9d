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
            // Without a timeout, or when the timed run yields null, the job runs again without a timeout.
            val jobToEmit = timeoutPolicy.timeoutMillis()?.let {
                // A zero or negative timeout makes this return null at once, so the job then runs
                // only once, untimed.
                withTimeoutOrNull(it.toLong()) {
                    job.invoke()
                }
            } ?: job.invoke()
            emit(jobToEmit)
        }
    }

}
