/*
 * Receives messages from the page's bus and passes each one to every subscriber whose web topic
 * equals the message topic, ignoring headers.
 */
package com.tormebex.messagebus

import com.tormebex.nsdk.messagebus.NsdkMessageBus as NsdkMessageBusInterface

class TopicDispatcher(private val bus: NsdkMessageBus): NsdkMessageBusInterface {
    override fun send(topic: String, data: String, headers: Map<String, String>) {
        bus.subscribers
            .filterKeys { it.webTopic == topic }
            .forEach { (_, callback) ->  callback.onMessage(topic, data) }
    }
}
