/*
 * Declares the Retrofit GET that fetches the list of shop locations.
 */
package com.tormebex.obroren.data.remote

import com.tormebex.obroren.domain.model.ShopLocation
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface ShopLocationsApi {

    @GET
    @Headers(
        "User-Agent: com.example.gaming/1.3",
        "Accept: application/json",
        "Accept-Language: en-gb"
    )
    suspend fun fetchShopLocations(@Url url: String): List<ShopLocation>
}
