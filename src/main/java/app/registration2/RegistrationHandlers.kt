/*
 * Builds the topic-to-callback table: one registration handler, keyed by its companion topic
 * contract, sharing the supplied callback and mapper.
 */
package app.registration2

import json.JsonMapper
import logging3.LogCallback
import rsp.AccountFlowAction
import ln.SportsbookTopicContract

class RegistrationHandlers(
    onRegistrationAction: (AccountFlowAction) -> Unit,
    mapper: JsonMapper
) {
    val handlers: Map<SportsbookTopicContract, LogCallback> = mutableMapOf(
        RegistrationActionHandler.Companion to RegistrationActionHandler(onRegistrationAction, mapper)
    )
}
