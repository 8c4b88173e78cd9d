/*
 * Maps JavaScript bridge events to message bus status: only the expected event name reaches the
 * listener, as READY for the matching ready state and NOT_READY otherwise.
 */
package com.tormebex.nsdk.jsbridge

import com.tormebex.nsdk.messagebusstatus.model.Status
import constants.JsBridgeNames

class WebMessageBusOnEventCallback {

    /**
     * While null, matching events are dropped without error.
     */
    var onStatusChanged: ((Status) -> Unit)? = null

    fun onEvent(eventName: String, readyState: String) {
        val eventStatus = { status: Status ->
            onStatusChanged?.invoke(status)
        }

        if (eventName == JsBridgeNames.Names.eventName) {
            val status = when (readyState) {
                JsBridgeNames.Names.readyState -> Status.READY
                else -> Status.NOT_READY
            }
            eventStatus(status)
        }
    }
}
