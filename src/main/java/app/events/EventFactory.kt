/*
 * Turns an event name into a StringTrackable analytics event tagged with an EventLevel; the two
 * shortcut methods fix the level to INTERNAL or APPLICATION and both go through buildEvent.
 */
package app.events

import analytics.StringTrackable
import com.tormebex.nsdk.analytics.EventLevel

object EventFactory {

    fun createInternalEvent(eventName: String): StringTrackable {
        return buildEvent(eventName, EventLevel.INTERNAL)
    }

    fun createApplicationEvent(eventName: String): StringTrackable {
        return buildEvent(eventName, EventLevel.APPLICATION)
    }

    /**
     * Each call makes a new builder, so no state carries over between events; name and level are
     * the only fields set before build().
     */
    fun buildEvent(eventName: String, eventLevel: EventLevel): StringTrackable {
        val builder = StringTrackable.Builder()
        builder.eventName = eventName
        builder.eventLevel = eventLevel
        return builder.build()
    }
}
