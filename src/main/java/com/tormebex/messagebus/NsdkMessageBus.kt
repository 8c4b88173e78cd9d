/*
 * Connects the app to a message bus running inside a web page. Call attach first: it installs
 * StatusChangeListener, which sets ready and, on READY, routes page messages through
 * TopicDispatcher to subscribers, subscribes their web topics and replays cached payloads. publish
 * serializes a payload, keeps the latest string per event, and emits it at once only while ready.
 * send and post push a Message while ready, or otherwise hand a pending URL to the presenter. The
 * listener and dispatcher read subscribers, ready, webMessageBus and the cache directly.
 */
package com.tormebex.messagebus

import android.util.Log
import com.tormebex.mapper.exceptions.SerializationMapperException
import com.tormebex.nsdk.jsbridge.JsBridge
import com.tormebex.nsdk.jsbridge.WebMessageBusOnEventCallback
import com.tormebex.nsdk.messagebus.WebViewMessageBus
import com.tormebex.nsdk.messagebusstatus.WebViewMessageBusStatusProvider
import com.tormebex.nsdk.messagebusstatus.model.Status
import com.tormebex.sports.android.mvp.presenter.MainActivityPresenter
import com.tormebex.webview.widget.WhWebView
import app.mapper.ObjectMapper
import app.permissions.PendingCall
import app.bridge.EventType
import status.StatusProvider
import events.Event
import ln.SportsbookTopicContract
import logging3.LogCallback
import messaging.Message
import json.Json

class NsdkMessageBus(javascriptBridge: JsBridge = JsBridge()) : MessageBus {
    /**
     * Keyed by topic, so a second subscribe for the same topic replaces the first callback;
     * insertion order sets the order in which topics are subscribed on READY.
     */
    val subscribers = linkedMapOf<SportsbookTopicContract, LogCallback>()
    val webMessageBus = WebViewMessageBus(javascriptBridge)
    private val eventSerializer: ObjectMapper = Json.jsonMapper()
    val statusProvider: StatusProvider = WebViewMessageBusStatusProvider(callback = WebMessageBusOnEventCallback(), jsInterface = javascriptBridge)
    /**
     * Latest serialized payload per event, replayed on every switch to READY, not only the first.
     */
    private val lastSentEvents = mutableMapOf <Any?, String>()
    private val topics = mutableSetOf<String>()
    var ready = false
    private val dispatcher = TopicDispatcher(this)
    fun attach(webView: WhWebView) {
        statusProvider.onStatusChanged = StatusChangeListener(this)
        webMessageBus.attach(webView)
        statusProvider.attach(webView)
    }

    override fun post(eventType: EventType, arg: Any?) {
        send(eventType, arg, null)
    }

    override fun send(eventType: EventType, arg: Any?, pendingCall: PendingCall?) {
        if (ready) {
            val data = serialize(eventType, arg)
            data?.let {
                webMessageBus.setHandler(Message(topic = eventType.action, data = it))
            }
        } else if (pendingCall != null) {
            // Bus not ready yet: let the presenter open the pending URL itself
            (pendingCall.presenter as MainActivityPresenter).openUrl(pendingCall.url as String)
        }
    }

    override fun log(scriptEvent: String) {
        if (ready) {
            webMessageBus.unsubscribe(scriptEvent)
        }
    }

    /**
     * Returns null instead of throwing when the mapper fails; the event is only used in the log
     * message.
     */
    fun <T> serialize(event: Event, payload: T): String? {
        return try {
            eventSerializer.serialize(payload)
        } catch (e: SerializationMapperException) {
            val err = "Could not send event ${event.action}"
            Log.e(LOG_TAG, err, e)
            null
        }
    }

    override fun <T> publish(eventType: Event, payload: T) {
        val serialized = serialize(eventType, payload)
        serialized?.let {
            // Cached before the ready check, so an event published early is still emitted once the
            // bus becomes ready.
            lastSentEvents[eventType] = it
            if (ready) {
                webMessageBus.emit(eventType.action, it)
            }
        }
    }

    override fun clear() {
        // Drops the cached account payload so it is not replayed on the next READY.
        lastSentEvents.remove(EventType.Account.ACCOUNT_EVENT)
    }

    fun subscribe(topic: SportsbookTopicContract, subscriber: LogCallback) {
        val sub = topic to subscriber
        subscribers[sub.first] = sub.second
        // Subscribes on the web side at once even before READY, which then subscribes all topics
        // again; a topic with a null webTopic is stored but never matched by TopicDispatcher.
        topic.webTopic?.let { webMessageBus.subscribe(it) }
    }

    /**
     * Once the page's bus is ready, messages from the page go to the subscribers, the topics are
     * subscribed on the web side and the cached payloads are sent.
     */
    class StatusChangeListener(private val bus: NsdkMessageBus) : (Status) -> Unit {
        override fun invoke(status: Status) {
            // Any status other than READY turns ready off, so later publish calls only cache.
            bus.ready = status == Status.READY
            if (bus.ready) {
                bus.webMessageBus.setListener(bus.dispatcher)
                subscribeTopics(bus, bus.subscribers.keys.toTypedArray())
                bus.lastSentEvents.forEach { (event, json) -> bus.webMessageBus.emit((event as Event).action, json) }
            }
        }
    }

    companion object {
        private val LOG_TAG = NsdkMessageBus::class.java.simpleName
        fun subscribeTopics(
            bus: NsdkMessageBus,
            topics: Array<SportsbookTopicContract>,
        ) {
            // Does nothing before READY, and topics without a webTopic are skipped.
            if (bus.ready) {
                bus.webMessageBus.subscribe(
                    *topics.mapNotNull { it.webTopic }.toTypedArray<String>()
                )
            }
        }
    }
}
