/*
 * Serves nearby shops from a local copy of shop locations that refresh() fills from the network.
 * refresh() retries the remote fetch with growing delays and saves a non-empty result locally,
 * while loadNearby() ranks the stored shops by distance from a point and maps the closest ones to
 * ShopDetails. isCacheExpired() only reports whether anything is stored. Both refresh() and
 * loadNearby() run their work on the injected dispatcher.
 */
package com.tormebex.obroren.data.repository

import com.tormebex.common.util.Converter
import com.tormebex.obroren.data.local.ShopLocationLocalSource
import com.tormebex.obroren.data.local.ShopLocationsDbDataSource
import com.tormebex.obroren.data.remote.ShopLocationRemoteSource
import com.tormebex.obroren.data.remote.ShopLocationsNetworkClient
import com.tormebex.obroren.domain.model.ShopLocation
import app.geo3.DistanceCalculator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import location.DistanceProvider
import obroren.mapping.ShopLocationMapper
import app.geo2.LoadResult
import app.geo2.ShopDetails
import app.geo2.ObroRenConfiguration

class MainShopLocationsRepository(
    shopLocationsClient: ShopLocationsNetworkClient,
    shopLocationsLocalDataSource: ShopLocationsDbDataSource,
    distanceProvider: DistanceProvider,
    shopDetailsConverter: ShopLocationMapper,
    obroRenConfiguration: ObroRenConfiguration,
    coroutineDispatcher: CoroutineDispatcher
) : ShopLocationRepository {

    private val remoteSource: ShopLocationRemoteSource = shopLocationsClient
    private val localDataSource: ShopLocationLocalSource = shopLocationsLocalDataSource

    private val distanceProvider: DistanceCalculator = distanceProvider
    private val shopDetailsConverter: Converter<Pair<ShopLocation, Float>, ShopDetails> = shopDetailsConverter
    private val obroRenConfiguration: ObroRenConfiguration = obroRenConfiguration

    private val coroutineDispatcher: CoroutineDispatcher = coroutineDispatcher

    private var latestFetchJob: Job? = null

    private suspend fun fetchLatestShopsWithRetry(): List<ShopLocation>? {
        // This allows maxRetryNumber + 1 attempts; with maxRetryNumber 2 and retryDelayInMs 500,
        // the waits before the three attempts are 0, 500 and 1000 ms.
        var retryLeft = obroRenConfiguration.networkSettings.maxRetryNumber.inc()
        while (retryLeft > 0) {
            // Wait grows linearly with the number of failed attempts so far
            delay(
                obroRenConfiguration.networkSettings.maxRetryNumber.inc().minus(retryLeft)
                    .times(obroRenConfiguration.networkSettings.retryDelayInMs)
            )

            // A null result fails the !! assertion and throws, rather than counting as a failed
            // attempt.
            when (val result = remoteSource.fetchLocations()!!) {
                is LoadResult.Success -> {
                    return result.data
                }
                is LoadResult.Failure -> {
                    retryLeft = retryLeft.dec()
                }
            }
        }
        // Null means every attempt failed, and refresh() then leaves the stored locations
        // untouched.
        return null
    }

    override suspend fun refresh() {
        // A fetch starts only when none has run or the last one has finished; a call made while
        // one is running returns at once without waiting for it.
        if (latestFetchJob == null || latestFetchJob!!.isActive.not()) {
            withContext(coroutineDispatcher) {
                latestFetchJob = this.coroutineContext.job

                fetchLatestShopsWithRetry()?.let {
                    // An empty response is not saved, so the previous copy stays available.
                    if (it.isNotEmpty()) {
                        localDataSource.saveLocations(it)
                    }
                }

            }
        }
    }

    override suspend fun loadNearby(latitude: Double, longitude: Double): List<ShopDetails> =
        withContext(coroutineDispatcher) {
            val storedLocations = localDataSource.getLocations()!!
            // Locations that compare equal become one map key, so duplicates are measured once.
            val shopToDistanceMap = storedLocations.associateWith {
                distanceProvider.distance(
                    latitude,
                    longitude,
                    it.coordinate.latitude,
                    it.coordinate.longitude
                )
            }
            // The list is sorted nearest first and cut to at most six. sortedBy is stable, so
            // equal distances keep their stored order, and if fewer than six shops are stored, all
            // of them are returned.
            val nearestShops = shopToDistanceMap.toList().sortedBy { it.second }.take(6)
            nearestShops.map { shopDetailsConverter.convert(it) }
        }

    override suspend fun isCacheExpired(): Boolean {
        // Expiry here means only emptiness: any stored location counts as fresh, whatever its age.
        return localDataSource.hasLocations()!!.not()
    }
}
