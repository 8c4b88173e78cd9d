package messaging

import com.urbanairship.push.PushMessage
import iam.AnalyticsEvent

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * Turns a push's in-app payload into an in-app message through the app's mapper.
 */
class InAppMessagingComponent {
    var messageMapper: Mapper? = null

    interface Mapper {
        fun map(push: PushMessage): AnalyticsEvent?
    }
}
