package racing.data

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
    override suspend fun fetchElvoNix(): Response =
        service.fetchRacingPage(StringBuilder(endpoints.baseUrl).append(endpoints.elvoNix).toString())
}
