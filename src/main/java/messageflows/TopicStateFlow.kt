package messageflows

import app.state.StateSource
import com.tormebex.messagebus.NsdkMessageBus
import com.tormebex.sports.messagebus.domain.SportsbookTopic
import error.ErrorReporter
import json.JsonMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging3.LogCallback
import performance.tracking.DeepLinkTiming

/**
 * The latest state a message bus topic carried: each message is read as [messageClass] and mapped
 * to the state; a message that cannot be read is reported and the state stays. With a deep link
 * timing, each new state ends the add-to-slip timing.
 */
class TopicStateFlow<M, T>(
    initial: T,
    bus: NsdkMessageBus,
    private val messageClass: Class<M>,
    topic: SportsbookTopic,
    private val jsonMapper: JsonMapper,
    private val mapper: (M) -> T?,
    private val errorReporter: ErrorReporter,
    private val deepLinkTiming: DeepLinkTiming?
) : StateSource<T>, LogCallback {
    private val state = MutableStateFlow(initial)

    init {
        bus.subscribe(topic, this)
    }

    override fun stateFlow(): StateFlow<T> = state

    override fun onMessage(tag: String, message: String?) {
        val value = try {
            mapper(jsonMapper.deserialize(messageClass, message))
        } catch (e: Exception) {
            errorReporter.report("Could not read $tag message", e)
            null
        } ?: return
        state.value = value
        deepLinkTiming?.stopAddToSlipTiming()
    }
}
