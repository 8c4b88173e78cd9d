package racing.data

import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Url as y_2
import com.tormebex.racing.api.model.Response

interface RacingService {
    /**
     * Every request carries the fixed Accept-Language and referer headers.
     */
    @f_2
    @k_2("Accept-Language: ql", "referer: https://sports.bookmaker.example/betting/en-gb")
    suspend fun fetchRacingPage(@y_2 route:String): Response
}
