package racing.data

import com.tormebex.racing.api.model.Response

/**
 * Fetches the racing next-offs page shown by the racing widget.
 */
interface ApiClient {
    suspend fun fetchElvoNix(): Response
}
