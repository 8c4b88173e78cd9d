/*
 * Checks how MapIntentLauncher opens a place at given coordinates. When two apps resolve the
 * native geo query, it starts a chooser over that query and records a MapAlert event. The chosen
 * component then comes back through a pending broadcast and is recorded as MapSelected with the
 * app's configured name. When no app resolves the query, it opens the web template filled with the
 * coordinates. Both tests replace the shared configuration's map query templates.
 */
package beldanix

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import analytics.CachedEvent
import app.config5.ConfigurationHolder
import app.config6.AppProviders
import app.flow.FlowObserver
import app.geo2.MapAppQueryTemplates
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.StoreFinderAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import packagestore.ChosenPackageStoreProvider

@RunWith(RobolectricTestRunner::class)
class MapIntentLauncherTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a resolve entry whose activity is named after its package, so the picked
     * ComponentName below matches com.maps.one's entry.
     */
    private fun mapApp(packageName: String) = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply {
            this.packageName = packageName
            name = "$packageName.MapActivity"
        }
    }

    @Test
    fun directionsOfferTheMapAppsAndTheChosenOneIsRecorded() {
        val events = mutableListOf<CachedEvent>()
        // Swaps the process-wide analytics observer so each event the launcher and receiver send
        // lands in events.
        ComponentHolder.defaultComponent = FlowObserver { events += it }
        // The obroRen section of the app's config: query templates and the map apps' names.
        ConfigurationHolder.configuration = ConfigurationHolder.configuration.copy(
            mapAppQueryTemplates = MapAppQueryTemplates("geo:%s,%s", "https://maps.example/?q=%s,%s"),
            navigationApps = mapOf("com.maps.one" to "Maps One"),
        )
        val native = Intent(Intent.ACTION_VIEW, Uri.parse("geo:51.5,-0.12"))
        // Robolectric's package manager answers queries matching this intent with both apps.
        shadowOf(app.packageManager).addResolveInfoForIntent(native, listOf(mapApp("com.maps.one"), mapApp("com.maps.two")))

        MapIntentLauncher(ConfigurationHolder.configuration, AppProviders.provider, ChosenPackageStoreProvider.instance)
            .launchMapApp(app, 51.5, -0.12)

        // Two apps can show the place: a chooser opens on the native query.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals(native.data, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
        assertEquals("MapAlert", events.single().attributes!!["Name"])

        // The chooser reports the picked app through the launcher's pending broadcast to the
        // result receiver, which records it by its name.
        val receiver = Intent().setClassName(app, "com.tormebex.sports.android.obroren.receiver.MapIntentPickerResultReceiver")
        // FLAG_NO_CREATE returns the existing pending intent or null, so a match proves the
        // launcher made one with request code 5 for this receiver.
        val callback = PendingIntent.getBroadcast(app, 5, receiver, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        assertNotNull(callback)
        val picked = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.maps.one", "com.maps.one.MapActivity"))
        // Sending it delivers the picked component as EXTRA_CHOSEN_COMPONENT, as the system
        // chooser would.
        callback!!.send(app, 0, picked)
        // The broadcast is handled on the main looper, so it is idled before events are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("MapSelected", events.last().attributes!!["Name"])
        // MetaData holds the configured name for com.maps.one rather than the package.
        assertEquals("Maps One", events.last().attributes!!["MetaData"])
    }

    @Test
    fun withoutAMapAppTheWebMapOpens() {
        ConfigurationHolder.configuration = ConfigurationHolder.configuration.copy(
            mapAppQueryTemplates = MapAppQueryTemplates("geo:%s,%s", "https://maps.example/?q=%s,%s"),
        )
        val analytics = StoreFinderAnalytics(FlowObserver { }, emptyMap())
        // Here the third argument is a StoreFinderAnalytics whose observer drops every event.
        MapIntentLauncher(ConfigurationHolder.configuration, AppProviders.provider, analytics).launchMapApp(app, 51.5, -0.12)

        // No app resolves the native query: the web template opens instead.
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        // The template's two %s take latitude then longitude, giving 51.5 and -0.12.
        assertEquals(Uri.parse("https://maps.example/?q=51.5,-0.12"), web.data)
    }
}
