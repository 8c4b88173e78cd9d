/*
 * Declares how a suspending job becomes a flow governed by a timeout policy.
 */
package tormebex.nil.core.timeoutJobCreator

import kotlinx.coroutines.flow.Flow
import policy.UserDataField

interface TimeoutJobCreator {
    fun createFlowBasedOnTimeoutPolicy(job: suspend () -> Any?, timeoutPolicy: UserDataField): Flow<Any?>
}
