package com.tormebex.obroren.data.remote

import com.tormebex.obroren.domain.model.ShopLocation
import retrofit2.http.GET as HttpGet
import retrofit2.http.Headers as RequestHeaders
import retrofit2.http.Url as RequestUrl

interface ShopLocationsApi {

    /**
     * These headers go on every request; only the URL varies, passed per call.
     */
    @HttpGet
    @RequestHeaders(
        "User-Agent: com.example.gaming/1.3",
        "Accept: application/json",
        "Accept-Language: en-gb"
    )
    suspend fun fetchShopLocations(@RequestUrl url: String): List<ShopLocation>
}
