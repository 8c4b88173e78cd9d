/*
 * Asks a message bus for the session state and tells one stored callback whether the user is
 * logged in. subscribe keeps the callback, registers the observer on the state event topic, then
 * publishes the get command with an empty body. The observer deserializes each reply into a
 * SessionStatePayload and passes true only for LOGGED_IN; a reply that fails to deserialize goes
 * to onError instead.
 */
package com.tormebex.account.strategies.messagebus.session

import com.tormebex.account.strategies.messagebus.session.model.State
import common.lib.account.messaging.bus.MessageBus
import common.lib.account.messaging.bus.payload.session.SessionStatePayload
import common.lib.fetch.callback.BooleanCallback
import common.lib.fetch.callback.Callback
import common.lib.serialization.Deserializer
import functional.outcome.Outcome

/**
 * An implementation of the [Callback] based on a [MessageBus] to fetch the session state.
 *
 * @property messageBus the message bus instance.
 * @property serializer the payload deserializer.
 */
class MessageBusSessionFetcher(private val messageBus: MessageBus, private val serializer: Deserializer) : Callback<Boolean> {

    /**
     * The [BooleanCallback] callback to get the session state.
     */
    private var callback: BooleanCallback<Boolean>? = null

    /**
     * The observer is registered before the command is published, so a reply to it already has a
     * listener; a later call replaces the stored callback.
     */
    override fun subscribe(callback: BooleanCallback<Boolean>?) {
        this.callback = callback
        messageBus.subscribe("wh.common.event.session.state.get", observer)
        messageBus.publish("wh.common.command.session.state.get", "")
    }

    private val observer: (String, String) -> Unit = { topic: String, data: String ->
        when (topic) {
            "wh.common.event.session.state.get" -> {
                // Any Throwable from deserialization, not only parse errors, becomes a Failure.
                val payloadOutcome: Outcome<SessionStatePayload> = try {
                    Outcome.Success(serializer.deserialize(data, SessionStatePayload::class.java))
                } catch (e: Throwable) {
                    Outcome.Failure(e)
                }
                val stateOutcome: Outcome<State?> = when (payloadOutcome) {
                    is Outcome.Failure -> payloadOutcome
                    is Outcome.Success -> Outcome.Success(payloadOutcome.value.state)
                }
                // A null state, UNKNOWN and NOT_LOGGED_IN all give false; with no callback set the
                // reply is dropped.
                when (stateOutcome) {
                    is Outcome.Failure -> callback?.onError()
                    is Outcome.Success -> callback?.onResult(stateOutcome.value == State.LOGGED_IN)
                }
            }
        }
    }

}
