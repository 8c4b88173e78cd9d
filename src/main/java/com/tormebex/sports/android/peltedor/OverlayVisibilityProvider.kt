/*
 * Tracks whether a search or my-bets overlay is open and exposes the result as a Boolean flow.
 * onMessage sets searchVisible and myBetsVisible from message-bus topics. A coroutine launched at
 * construction combines the two flags and writes their OR into visibilityState, which
 * overlayVisibility returns. collectOverlayVisibility does the same through
 * OverlayVisibilityCollector.
 */
package com.tormebex.sports.android.peltedor

import com.tormebex.messagebus.NsdkMessageBus
import com.tormebex.sports.messagebus.domain.SportsbookTopic
import storylyprovider.OverlayVisibilityFlowProvider
import json.JsonMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging3.LogCallback
import app.bridge.TopicLookup

class OverlayVisibilityProvider(
    sportsbookTopics: List<SportsbookTopic>,
    messageBus: NsdkMessageBus,
    private val jsonMapper: JsonMapper,
    hashUrlFragmentVerifier: HashUrlFragmentVerifier,
    private val coroutineScope: CoroutineScope,
) : OverlayVisibilityFlowProvider, LogCallback {

    internal val urlFragmentVerifier: StoryFilter = hashUrlFragmentVerifier
    /**
     * Starts at false, so overlayVisibility reports no overlay until a relevant message arrives.
     */
    internal val visibilityState = MutableStateFlow(false)
    private val visibilityFlow = visibilityState
    internal val searchVisible = MutableStateFlow(false)
    internal val myBetsVisible = MutableStateFlow(false)

    init {
        // Subscribes before the observer is launched; state flows keep their latest value, so
        // combine still sees messages that arrive earlier.
        sportsbookTopics.forEach { sportsbookTopic -> messageBus.subscribe(sportsbookTopic, this) }
        observeOverlayVisibilityChanges()
    }

    override val overlayVisibility: Flow<Boolean> get() = visibilityFlow

    // Recomputes the overlay visibility whenever search or my bets visibility changes
    private fun observeOverlayVisibilityChanges() {
        coroutineScope.launch {
            // The emitted pair is ignored, and both flags are reread through their current values.
            combine(searchVisible, myBetsVisible) { _, _ -> computeOverlayVisibility() }
                .collect { visibilityState.value = it }
        }
    }

    /**
     * An overlay is shown while search or my bets is open (stories are then hidden).
     */
    private fun computeOverlayVisibility(): Boolean = searchVisible.value || myBetsVisible.value

    override fun onMessage(webTopic: String, message: String?) {
        // Topics that are not listed here are ignored.
        when (TopicLookup.findByWebTopic(webTopic)) {
            // The payload is deserialized as a JSON boolean, so this one topic can both open and
            // close my bets; search uses separate open and close topics.
            SportsbookTopic.MY_BETS_OPENED -> myBetsVisible.value = jsonMapper.deserialize(Boolean::class.java, message)
            SportsbookTopic.SEARCH_OPENED -> searchVisible.value = true
            SportsbookTopic.SEARCH_CLOSED -> searchVisible.value = false
            else -> Unit
        }
    }

}

/**
 * Collecting combined state flows never completes, so this suspends until the caller's coroutine
 * is cancelled.
 */
internal suspend fun OverlayVisibilityProvider.collectOverlayVisibility() {
    searchVisible.combine(myBetsVisible) { searchVisible, myBetVisible ->
        searchVisible to myBetVisible
    }.collect(
        collector = OverlayVisibilityCollector(this)
    )
}
