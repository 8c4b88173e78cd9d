package push.notifications

import app.consent.ConsentListener
import com.urbanairship.push.PushManager

/**
 * Passes each later consent change on to Airship's user notifications switch.
 */
class ConsentObserver(private val pushManager: PushManager) : ConsentListener {
    override fun onConsentChanged(isAllowed: Boolean) {
        pushManager.setUserNotificationsEnabled(isAllowed)
    }
}
