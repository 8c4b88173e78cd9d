/*
 * Fetches shop locations over the network on the IO dispatcher and wraps the outcome in a
 * LoadResult instead of letting exceptions escape.
 */
package com.tormebex.obroren.data.remote

import com.tormebex.obroren.domain.model.ShopLocation
import error.ErrorReporter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.geo2.LoadResult
import app.geo2.ObroRenConfiguration

class ShopLocationsNetworkClient(
    private val api: ShopLocationsApi,
    private val configuration: ObroRenConfiguration,
    private val errorReporter: ErrorReporter
) : ShopLocationRemoteSource {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun fetchLocations(): LoadResult<List<ShopLocation>> {
        return withContext(dispatcher) {
            try {
                // The endpoint is read from configuration on every call rather than fixed in the
                // API.
                val locations = api.fetchShopLocations(
                    url = configuration.networkSettings.shopLocationsEndpoint
                )
                LoadResult.Success(locations)
            } catch (ex: Exception) {
                errorReporter.report("Error occurred while fetching shop locations", ex)
                LoadResult.Failure(ex)
            }
        }
    }
}
