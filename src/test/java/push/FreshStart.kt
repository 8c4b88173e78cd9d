package push

import android.app.Application
import app.consent.ConsentManager
import app.notifications2.NotificationSettingsRepositoryProvider
import com.urbanairship.messagecenter.MessageCenter
import oauth.AppConfigHolder

/**
 * The app's start (SportsApplication.onCreate, which takes Airship off through
 * UrbanAirshipConfigModule) as in a fresh process. Airship takes off once a process, and the tests
 * of a run share one: what an earlier test's app left (Airship's manager and message center, the
 * notifications consent store) is dropped first.
 */
fun startAppAfresh(app: Application) {
    Class.forName("app.airship.AirshipManager").getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    MessageCenter::class.java.getDeclaredField("shared").apply { isAccessible = true }.set(null, null)
    NotificationSettingsRepositoryProvider.persistentNotificationSettingsRepository =
        ConsentManager(AppConfigHolder.getSharedPreferencesPersistence(app))
    app.onCreate()
}
