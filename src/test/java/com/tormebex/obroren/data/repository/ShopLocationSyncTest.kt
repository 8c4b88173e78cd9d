package com.tormebex.obroren.data.repository

import android.os.Looper
import app.config5.ConfigurationHolder
import app.geo2.NetworkSettings
import com.tormebex.sitestatus.StandInSiteStatus
import config.provider.ConfigRepositoryProvider
import host.HostActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ShopLocationSyncTest {

    private var screen: ActivityController<HostActivity>? = null

    @After
    fun forget() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        ConfigRepositoryProvider.createConfigRepository().clear()
        StandInSiteStatus.forgetForegroundState()
    }

    /** A return to the app with no shops stored: AppStartupTask's ForegroundNavigator syncs them into Room. */
    @Test
    fun aReturnToTheAppWithNoShopsStoredSyncsThem() {
        StandInSiteStatus.restartOnStandInConfig(RuntimeEnvironment.getApplication())
        val repository = ShopLocationsRepositoryFactory.create()
        assertTrue(runBlocking { repository.isCacheExpired() })
        screen = Robolectric.buildActivity(HostActivity::class.java).setup()
        StandInSiteStatus.returnFromBackground(screen!!)
        StandInSiteStatus.idleUntil { runBlocking { !repository.isCacheExpired() } }
        assertEquals("S1001", runBlocking { repository.loadNearby(51.5111, -0.1200) }.first().id)
    }

    @Test
    fun refreshStoresTheServersShopsAndNearbyListsTheClosestFirst() = runBlocking {
        StandInServer.start()
        // The obroRen section of the app's config points the sync at the shop-locations endpoint.
        ConfigurationHolder.configuration = ConfigurationHolder.configuration.copy(
            networkSettings = NetworkSettings("https://api.bookmaker.example/", "obroren/shop-locations", 1, 10)
        )
        val repository = ShopLocationsRepositoryFactory.create()
        // An empty database counts as an expired cache, so the app refreshes it.
        assertTrue(repository.isCacheExpired())

        repository.refresh()

        assertFalse(repository.isCacheExpired())
        // At the Strand shop: the London shops come first, nearest first; at most six.
        val nearby = repository.loadNearby(51.5111, -0.1200)
        assertEquals(listOf("S1001", "S1002", "S1003", "S2001", "S3001"), nearby.map { it.id })
        val strand = nearby.first()
        assertEquals("12 Strand, London, WC2R 0AA", strand.fullAddress)
        assertEquals(listOf("Mon - Sat 08:00 - 22:00", "Sun 10:00 - 18:00"), strand.openingTimes)
        assertEquals("0.00", strand.distance)

        // A failed fetch, after its retry, leaves the stored shops as they were.
        ConfigurationHolder.configuration = ConfigurationHolder.configuration.copy(
            networkSettings = NetworkSettings("https://api.bookmaker.example/", "obroren/no-such-endpoint", 1, 10)
        )
        ShopLocationsRepositoryFactory.create().refresh()
        assertEquals(5, repository.loadNearby(51.5111, -0.1200).size)
    }
}
