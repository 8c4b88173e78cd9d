package analytics

import com.tormebex.nsdk.analytics.EventLevel
import app.analytics4.AnalyticsEvent

/**
 * Trackable that is identified by a plain string instead of an enum.
 *
 * A unique identifiable name of the trackable and the event level have
 * to be provided through the [Builder].
 */
class StringTrackable private constructor(builder: Builder) : AnalyticsEvent {
    private val name: String = builder.eventName
    private val level: EventLevel = builder.eventLevel
    override fun getName() = name
    override fun getLevel() = level

    class Builder {
        fun build() : StringTrackable {
            // Both lateinit properties must be assigned before build; otherwise check throws
            // IllegalStateException with a message naming the missing value.
            check(this::eventName.isInitialized) { "Event name has not been set for StringTrackable!" }
            check(this::eventLevel.isInitialized) { "Event level has not been set for StringTrackable!" }
            return StringTrackable(this)
        }
        lateinit var eventName: String
        lateinit var eventLevel: EventLevel
    }
}
