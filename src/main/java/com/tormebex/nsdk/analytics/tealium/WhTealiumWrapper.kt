/*
 * Maps the tracker and identity calls onto an instance that initialize creates and stores, so
 * initialize must run first: every other method reads the lateinit instance field and throws
 * UninitializedPropertyAccessException before that. trackLink and trackView pass the caller's map
 * to a, add fixed keys for the call type and hand the result to instance.a. setGsid records the
 * value, then sends a message wrapping the same session-id command that initialize registered.
 */
package com.tormebex.nsdk.analytics.tealium

import android.text.TextUtils
import androidx.core.content.edit
import b.g.b.b.o_2
import b.g.b.h.a
import b.g.c.j
import b.g.c.t
import com.tormebex.nsdk.analytics.tealium.commands.FirebaseRemoteCommand
import com.tormebex.nsdk.analytics.tealium.commands.SyncSessionIdRemoteCommand
import com.tormebex.nsdk.analytics.tealium.source.ValueSource
import java.util.concurrent.ConcurrentLinkedQueue

class WhTealiumWrapper constructor(
    private val config: j.a,
    private val sessionIdSource: ValueSource<String>
): AnalyticsTracker, AnalyticsIdentityHandler {

    private lateinit var instance: j

    /**
     * One object serves two places: initialize registers it, and setGsid wraps it in every message
     * it sends. NONE means creating it takes no lock.
     */
    private val syncSessionIdRemoteCommand: SyncSessionIdRemoteCommand by lazy(LazyThreadSafetyMode.NONE) {
        SyncSessionIdRemoteCommand(sessionIdSource, this)
    }

    override fun setCustomerAccountNumber(customerAccountNumber: String) {
        // The androidx edit helper applies the change asynchronously by default, so the write may
        // not be on disk when this returns.
        this.instance
            .b_4
            .c
            .edit{
                putString("CustomerAccountNumber", customerAccountNumber)
            }
    }

    override fun initialize() {
        val instance = j.c(
            "Analytics",
            config
        )
        instance.b(
            FirebaseRemoteCommand(
                config.a_4
            )
        )
        instance.b(syncSessionIdRemoteCommand)
        // The field is assigned only after both commands are registered on the local value.
        this.instance = instance
    }

    override fun trackLink(eventName: String, dataSources: Map<String, Any>?) {
        val instance = this.instance
        val layer = a(dataSources)
        with(layer) {
            // An empty eventName skips the three name keys, so the layer gets only call_type and
            // tealium_event_type.
            if (!TextUtils.isEmpty(eventName)) {
                j(
                    "link_id",
                    eventName
                )
                l(
                    "event_name",
                    eventName
                )
                l(
                    "tealium_event",
                    eventName
                )
            }
            l(
                "call_type",
                "link"
            )
            l(
                "tealium_event_type",
                "activity"
            )
        }
        instance.a(layer)
    }

    override fun setGsid(gsid: String) {
        val visitorService = this.instance.b_4
        with (visitorService) {
            b_4["GSID"] = gsid
        }
        val instance = this.instance
        val message = o_2(syncSessionIdRemoteCommand)
        // Sends the command straight away once Tealium is ready, otherwise queues it
        if (instance.f) {
            (instance.a_4 as t).a(message)
        } else {
            // The queue is created on first use and kept for later calls. Because it is
            // concurrent, several threads can add to it without locking.
            if (instance.g == null) {
                instance.g = ConcurrentLinkedQueue()
            }
            instance.g.add(message)
        }
    }

    override fun trackView(screenName: String, dataSources: Map<String, Any>?) {
        val instance = this.instance
        val layer = a(dataSources)
        with(layer) {
            // As in trackLink, an empty screenName leaves only the three fixed keys.
            if (!TextUtils.isEmpty(screenName)) {
                j(
                    "tealium_event",
                    screenName
                )
                j(
                    "screen_title",
                    screenName
                )
            }
            l(
                "page_type",
                "mobile_view"
            )
            l(
                "call_type",
                "view"
            )
            l(
                "tealium_event_type",
                "view"
            )
        }
        instance.a(layer)
    }
}
