package com.tormebex.obroren.data.repository

import app.config5.ConfigurationHolder
import app.geo2.NetworkSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ShopLocationSyncTest {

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
