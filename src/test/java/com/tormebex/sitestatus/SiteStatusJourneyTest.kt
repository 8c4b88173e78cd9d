package com.tormebex.sitestatus

import androidx.work.WorkManager
import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource
import com.tormebex.sitestatus.injector.SiteStatusJourneyInjector
import com.tormebex.splashstatus.presentation.ServiceDownActivity
import com.tormebex.virtualwaitingroom.data.injector.TokenRepositoryInjector
import com.tormebex.virtualwaitingroom.presentation.VirtualWaitingRoomActivity
import config.provider.ConfigRepositoryProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SiteStatusJourneyTest {

    private val app = RuntimeEnvironment.getApplication()
    private val outcomes = mutableListOf<String>()

    @Before
    fun start() = StandInSiteStatus.restartOnStandInConfig(app)

    @After
    fun forgetStoredConfig() = ConfigRepositoryProvider.createConfigRepository().clear()

    /** One site status check as the launcher runs it, through the app's own journey. */
    private fun check(state: String): String? {
        StandInSiteStatus.setState(state)
        outcomes.clear()
        StandInSiteStatus.startedScreens()
        val job = CoroutineScope(Dispatchers.Main).launch {
            SiteStatusJourneyInjector.siteStatusJourney.value.launchIfNeeded(
                SiteStatusRequestSource.APP_LAUNCH,
                onSuccess = { outcomes += "go on" },
                onErrorActionOverride = { outcomes += "waiting room" },
            )
        }
        StandInSiteStatus.idleUntil { job.isCompleted }
        return StandInSiteStatus.startedScreens().singleOrNull()
    }

    private fun token(expiresInSeconds: Long): String {
        val payload = "{\"exp\":${System.currentTimeMillis() / 1000 + expiresInSeconds}}"
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + "."
    }

    /**
     * One test: the journey is built once a process and keeps the Application it was built with,
     * while Robolectric makes a new Application for each test.
     */
    @Test
    fun downLeadsToServiceDownActiveToTheWaitingRoomUnlessTheTokenIsValidElseTheAppGoesOn() {
        assertEquals(ServiceDownActivity::class.java.name, check("down"))
        assertEquals(emptyList<String>(), outcomes)

        TokenRepositoryInjector.CACHED_TOKEN_REPOSITORY.clear()
        assertEquals(VirtualWaitingRoomActivity::class.java.name, check("active"))
        assertEquals(listOf("waiting room"), outcomes)
        // A token expiring within the configured threshold (60 s) does not let the user in either.
        TokenRepositoryInjector.CACHED_TOKEN_REPOSITORY.store(token(30))
        assertEquals(VirtualWaitingRoomActivity::class.java.name, check("active"))
        // A token valid beyond the threshold does.
        TokenRepositoryInjector.CACHED_TOKEN_REPOSITORY.store(token(600))
        assertNull(check("active"))
        assertEquals(listOf("go on"), outcomes)
        TokenRepositoryInjector.CACHED_TOKEN_REPOSITORY.clear()

        assertNull(check("inactive"))
        assertEquals(listOf("go on"), outcomes)
        // A preparing queue goes on and starts the background queue check.
        assertNull(check("preparing"))
        assertEquals(listOf("go on"), outcomes)
        val work = WorkManager.getInstance(app).getWorkInfosByTag("WhQueueCheckBackgroundWorkerTag").get()
        assertEquals(1, work.size)
    }
}
