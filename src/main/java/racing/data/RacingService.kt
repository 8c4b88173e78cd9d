/*
 * Retrofit GET to a caller-supplied full URL with fixed language and referer headers, decoded as
 * Response.
 */
package racing.data

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import com.tormebex.racing.api.model.Response

interface RacingService {
    @GET
    @Headers("Accept-Language: ql", "referer: https://sports.bookmaker.example/betting/en-gb")
    suspend fun fetchRacingPage(@Url route:String): Response
}
