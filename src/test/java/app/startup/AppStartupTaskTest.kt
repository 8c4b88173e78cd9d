package app.startup

import host.HostActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start runs AppStartupTask: its BackgroundDetector marks the app backgrounded a second
 * after the last screen pauses, and the next screen start reports the return from background to
 * the foreground listeners, which clears the mark.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartupTaskTest {

    @Test
    fun theAppsStartRegistersTheBackgroundDetectorWithTheForegroundListeners() {
        val app = RuntimeEnvironment.getApplication() as SportsApplication
        val screen = Robolectric.buildActivity(HostActivity::class.java).setup()
        assertFalse(app.serviceLocator.isSet())

        screen.pause().stop()
        val deadline = System.currentTimeMillis() + 5_000
        while (!app.serviceLocator.isSet() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(app.serviceLocator.isSet())

        screen.start()
        assertFalse(app.serviceLocator.isSet())
    }
}
