/*
 * Closed set of account-flow outcomes. Dismiss and Close carry nothing, and the other four carry a
 * url, so a `when` over them can be exhaustive.
 */
package rsp

sealed class AccountFlowAction {
    object Dismiss : AccountFlowAction()
    object Close : AccountFlowAction()
    data class OpenDeposit(val url: String) : AccountFlowAction()
    data class OpenExternal(val url: String) : AccountFlowAction()
    data class AccountRecovery(val url: String) : AccountFlowAction()
    data class UploadDocument(val url: String) : AccountFlowAction()
}
