package messaging

import android.os.Handler
import android.os.Looper
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import inapp.InAppComponent
import iam.AnalyticsEvent

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * Turns a push's in-app payload into an in-app message through the app's mapper and hands it to
 * the in-app message manager to show on the main thread.
 */
class InAppMessagingComponent {
    var messageMapper: Mapper? = null

    fun onPush(push: PushMessage) {
        val message = messageMapper?.map(push) ?: return
        val manager = UAirship.shared().getComponent(InAppComponent::class.java).messageManager
        Handler(Looper.getMainLooper()).post { manager.display(message) }
    }

    interface Mapper {
        fun map(push: PushMessage): AnalyticsEvent?
    }
}
