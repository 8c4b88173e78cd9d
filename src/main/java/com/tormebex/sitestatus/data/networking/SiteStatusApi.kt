/*
 * Declares the single Retrofit call that fetches site status as a JSON response.
 */
package com.tormebex.sitestatus.data.networking

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Url
import sitestatus.SiteStatusResponse

/**
 * Retrofit service for fetching the site status.
 */
internal interface SiteStatusApi {
    @GET
    @Headers("Accept: application/json")
    suspend fun fetchSiteStatus(
            @Url url: String,
            @Header("User-Agent") userAgent: String,
            @Header("App-GUID") appGuid: String,
            @HeaderMap customHeaders: Map<String, String>
    ): SiteStatusResponse
}
