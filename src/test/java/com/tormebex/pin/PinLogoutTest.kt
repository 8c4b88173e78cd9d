package com.tormebex.pin

import android.app.Application
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.startup.InitializationProvider
import auth.login.LoginPreference
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.sitestatus.StandInSiteStatus
import host.HostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pinstate.PinEnabledState
import java.time.Duration

/**
 * Logout after PIN inactivity as the app wires it: with the PIN as the login preference, the app
 * going to the background schedules the logout worker ("logoutWorker"), and coming back cancels
 * it. (The host's WorkManager runs no scheduled work: the worker itself is not run here.)
 */
@RunWith(RobolectricTestRunner::class)
class PinLogoutTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().store(LoginPreference.DEFAULT_SPECS)
    }

    private fun logoutWork() = WorkManager.getInstance(app).getWorkInfosByTag("logoutWorker").get().map { it.state }.toSet()

    @Test
    fun leavingTheAppWithThePinPreferenceSchedulesTheLogoutAndComingBackCancelsIt() {
        StandInSiteStatus.restartOnStandInConfig(app)
        // Android starts the manifest's providers with the app; the host here does not.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.tormebex.sports.android.androidx-startup")
        LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository().store(PinEnabledState.prefSpecs)

        val screen = Robolectric.buildActivity(HostActivity::class.java).setup().pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(setOf(WorkInfo.State.ENQUEUED), logoutWork())

        screen.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf(WorkInfo.State.CANCELLED), logoutWork())
    }
}
