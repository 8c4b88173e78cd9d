package com.tormebex.virtualwaitingroom

import androidx.work.WorkManager
import app.config6.AppProviders
import app.result.Try
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.virtualwaitingroom.data.injector.TokenRepositoryInjector
import com.tormebex.virtualwaitingroom.data.injector.VirtualWaitingRoomUseCaseFactory
import com.tormebex.virtualwaitingroom.presentation.viewmodel.VirtualWaitingRoomViewModel
import config.provider.ConfigRepositoryProvider
import contract.ExternalEvent
import contract.VirtualWaitingRoomIntent
import homeactions.OpenHomeActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import token.PayloadDecoder
import token.TokenDecoder

/**
 * The waiting room's queue check as its screen runs it (VirtualWaitingRoomContent builds the view
 * model this way and sends Load); the screen's endless horse animation keeps a Robolectric looper
 * from idling, so the Compose screen itself is not composed here.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualWaitingRoomQueueTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so the config is in place before the view model's use case is built.
     */
    @Before
    fun start() = StandInSiteStatus.restartOnStandInConfig(app)

    @After
    fun forgetStoredConfigAndToken() {
        ConfigRepositoryProvider.createConfigRepository().clear()
        TokenRepositoryInjector.CACHED_TOKEN_REPOSITORY.clear()
    }

    @Test
    fun showsThePlaceInTheQueueUntilServedThenKeepsTheTokenAndOpensHome() {
        // Cleared here as well, so this run starts with no cached token whatever ran before it.
        TokenRepositoryInjector.CACHED_TOKEN_REPOSITORY.clear()
        val viewModel = VirtualWaitingRoomViewModel(VirtualWaitingRoomUseCaseFactory.createUseCase(), OpenHomeActions.defaultFactory())
        val positions = mutableListOf<Int?>()
        val events = mutableListOf<Any>()
        // Both collectors start before Load, so the state's initial null position is the first
        // value recorded.
        CoroutineScope(Dispatchers.Main).launch { viewModel.state.collect { positions += it.queuePosition } }
        CoroutineScope(Dispatchers.Main).launch { viewModel.singleEventsFlow.collect { events += it } }

        viewModel.processIntent(VirtualWaitingRoomIntent.Load)
        // The first single event marks the end of the queue wait, so the assertions below run only
        // once one has arrived.
        StandInSiteStatus.idleUntil { events.isNotEmpty() }

        // The initial state carries no queue position, so the first collected value must be null.
        assertEquals(null, positions.first())
        assertTrue(positions.any { it != null && it > 0 })
        // single fails if more than one event arrived, and the cast fails if the event is not a
        // PerformAction.
        assertEquals("whNative://main", (events.single() as ExternalEvent.PerformAction).action.target)
        val token = (TokenRepositoryInjector.CACHED_TOKEN_REPOSITORY.retrieve() as Try.Success).value
        // The expiry is compared with the current time divided by 1000, so it must be in epoch
        // seconds. The !! fails on a token that carries no expiry.
        val expiry = TokenDecoder(PayloadDecoder(), AppProviders.provider).decodeExpirationDate(token)!!
        assertTrue(expiry > System.currentTimeMillis() / 1000)
        // The token's expiry is watched in the background, to check the site status again then.
        val timer = WorkManager.getInstance(app).getWorkInfosByTag("WhExpirationTokenWorkerTag").get()
        // Exactly one work item may carry this tag.
        assertEquals(1, timer.size)
    }
}
