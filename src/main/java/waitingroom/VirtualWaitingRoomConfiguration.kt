package waitingroom

import java.time.Duration

/**
 * Everything the virtual waiting room needs for its queue checks and token checks.
 */
data class VirtualWaitingRoomConfiguration(
    val isVirtualWaitingRoomFeatureEnabled: Boolean,
    val baseUrl: String,
    val queueCheckEndpoint: String,
    val userAgent: String,
    val customHeaders: Map<String, String>,
    val maxQueueCheckRequestRetries: Int,
    val queueCheckRetryInterval: Duration,
    val queueCheckRequestInterval: Duration,
    val queueNumberCheckInterval: Duration,
    val tokenExpirationTimeThreshold: Duration,
)
