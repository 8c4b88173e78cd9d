package com.tormebex.yesno.network

import com.google.gson.Gson
import com.tormebex.yesno.network.models.BetErrors
import com.tormebex.yesno.network.models.BetRequest
import com.tormebex.yesno.network.models.BetResponse
import functional.core.Either

/**
 * Places a bet: an accepted request gives its body on the right (null when empty), a refused one
 * the server's errors on the left.
 */
class BettingGateway(private val api: BettingApi) {

    suspend fun placeBet(request: BetRequest): Either<BetErrors, BetResponse?> {
        val response = api.placeBet(request)
        return if (response.isSuccessful) {
            Either.Right(response.body())
        } else {
            Either.Left(Gson().fromJson(response.errorBody()?.string().orEmpty(), BetErrors::class.java))
        }
    }
}
