package com.tormebex.splashstatus

import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.splashstatus.presentation.ServiceDownActivity
import config.provider.ConfigRepositoryProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceDownActivityTest {

    @Before
    fun start() = StandInSiteStatus.restartOnStandInConfig(RuntimeEnvironment.getApplication())

    @After
    fun forgetStoredConfig() = ConfigRepositoryProvider.createConfigRepository().clear()

    @Test
    fun staysWhileTheServiceIsDownAndLeavesOnceItIsBack() {
        StandInSiteStatus.setState("down")
        val activity = Robolectric.buildActivity(ServiceDownActivity::class.java).setup().get()
        // 3 s: one check at the configured 2 s refresh interval, still down.
        val end = System.currentTimeMillis() + 3_000
        // The condition ignores the activity, so the looper and network threads run for the whole
        // three seconds and a finish in that window fails the assertion below.
        StandInSiteStatus.idleUntil { System.currentTimeMillis() > end }
        assertFalse(activity.isFinishing)

        StandInSiteStatus.setState("inactive")
        StandInSiteStatus.idleUntil { activity.isFinishing }
    }
}
