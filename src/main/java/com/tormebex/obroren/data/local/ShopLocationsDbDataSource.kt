/*
 * Wraps the shop-location DAO so that every read and write runs on the injected dispatcher,
 * suspending the caller until the DAO call returns.
 */
package com.tormebex.obroren.data.local

import com.tormebex.obroren.domain.model.ShopLocation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ShopLocationsDbDataSource(
    private val shopLocationsDao: ShopLocationDao,
    coroutineDispatcher: CoroutineDispatcher
) : ShopLocationLocalSource {
    private val coroutineDispatcher: CoroutineDispatcher = coroutineDispatcher

    override suspend fun getLocations(): List<ShopLocation>  = withContext(coroutineDispatcher){
        shopLocationsDao.getLocations()
    }

    override suspend fun hasLocations(): Boolean = withContext(coroutineDispatcher) {
        shopLocationsDao.hasLocations()
    }

    /**
     * Returns only after the DAO write has finished on the dispatcher.
     */
    override suspend fun saveLocations(shopLocations: List<ShopLocation>) {
        withContext(coroutineDispatcher) { shopLocationsDao.saveLocations(shopLocations)}
    }
}
