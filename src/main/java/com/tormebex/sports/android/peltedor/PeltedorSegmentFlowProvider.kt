/*
 * Holds the current stories segment as a String state flow. Each message on the configured topic
 * launches a fetch from the JS segment provider in the given scope and stores the result. The flow
 * starts as an empty string until the first fetch finishes.
 */
package com.tormebex.sports.android.peltedor

import com.tormebex.messagebus.NsdkMessageBus
import com.tormebex.sports.messagebus.domain.SportsbookTopic
import com.tormebex.peltedor.domain.provider.JsSegmentProvider
import com.tormebex.peltedor.domain.provider.SuspendStringProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging3.LogCallback
import storylyprovider.StoriesSegmentFlowProvider

class PeltedorSegmentFlowProvider(
    jsSegmentProvider: JsSegmentProvider,
    private val coroutineScope: CoroutineScope,
    sportsbookTopic: SportsbookTopic,
    messageBus: NsdkMessageBus,
) : StoriesSegmentFlowProvider, LogCallback {

    private val segmentProvider: SuspendStringProvider = jsSegmentProvider
    private val topic: SportsbookTopic = sportsbookTopic

    private val segmentFlow = MutableStateFlow("")
    /**
     * A read-only view, so collectors cannot write the segment.
     */
    val readOnlySegmentFlow: StateFlow<String> = segmentFlow

    init {
        // We do not unregister
        messageBus.subscribe(topic, this)
    }

    override fun onMessage(webTopic: String, data: String?) {
        // Compares the incoming string with the topic's web name; messages for any other topic are
        // ignored.
        if (webTopic == topic.getTopicToUseInWeb()) updateCurrentStoriesSegment()
    }

    override fun getSegmentFlow() = readOnlySegmentFlow

    internal fun updateCurrentStoriesSegment() {
        coroutineScope.launch {
            // Each call starts its own coroutine, so when fetches overlap, the last one to finish
            // sets the value.
            segmentFlow.value = segmentProvider.fetch()
        }
    }
}
