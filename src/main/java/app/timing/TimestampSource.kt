/*
 * Computes when the next location check may run. It is one second after the set delay has passed
 * since the last check, but never sooner than one second from now.
 */
package app.timing

import app.location2.LastKnownLocationStore
import java.util.concurrent.TimeUnit
import kotlin.math.max

class TimestampSource(
    private val timestampProvider: app.time.TimeSource,
    private val geoRepository: LastKnownLocationStore,
    private val delayMinutes: Int,
) : TimestampProvider {

    private val minimumDelayMillis = 1000L

    override val nextAttemptTime: Long
        get() {
            // For example, with a 5-minute delay and the last check 2 minutes ago: 300000 − 120000
            // + 1000 = 181000 ms. If the last check was 10 minutes ago, the sum is negative and
            // the delay falls to 1000 ms.
            val delayMillis = max(
                (TimeUnit.MINUTES.toMillis(delayMinutes.toLong()) + geoRepository.lastCheckTime) -
                        timestampProvider.now() + minimumDelayMillis, minimumDelayMillis,
            )
            return timestampProvider.now() + delayMillis
        }
}
