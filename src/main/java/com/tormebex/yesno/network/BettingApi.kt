/*
 * Retrofit interface for the betting server's bet placement endpoint.
 */
package com.tormebex.yesno.network

import com.tormebex.yesno.network.models.BetRequest
import com.tormebex.yesno.network.models.BetResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The betting server, under ApiConfig's baseBettingUrl. */
interface BettingApi {
    /**
     * Returns the raw Response so a refused bet's error body can be read, as BettingGateway does.
     */
    @POST("placeBet")
    suspend fun placeBet(@Body request: BetRequest): Response<BetResponse>
}
