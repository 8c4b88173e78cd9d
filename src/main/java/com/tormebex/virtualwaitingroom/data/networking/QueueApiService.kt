package com.tormebex.virtualwaitingroom.data.networking

import com.tormebex.virtualwaitingroom.data.model.QueueCheckResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The url is the configured queue check endpoint; a null requestId leaves the
 * request_id query parameter out.
 */
internal interface QueueApiService {
    @GET
    @Headers("Accept: application/json")
    suspend fun fetchQueue(
        @Url url: String,
        @Header("User-Agent") userAgent: String,
        @HeaderMap headers: Map<String, String>,
        @Query("request_id") requestId: String?,
    ): QueueCheckResponse
}
