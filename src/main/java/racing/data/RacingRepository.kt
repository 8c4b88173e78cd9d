package racing.data

import androidx.compose.ui.text.input.g_2
import com.tormebex.racing.api.model.Response
import bridator.BridaTorEndpoints

class RacingRepository(
    private val endpoints: BridaTorEndpoints,
    private val service: RacingService,
) : ApiClient {
    /**
     * The route is endpoints.elvoNix appended after endpoints.baseUrl; each call makes a fresh
     * request.
     */
    override suspend fun fetchRacingData(): Response =
        service.fetchRacingPage(g_2.a(endpoints.baseUrl).append(endpoints.elvoNix).toString())
}
