/*
 * Refresh interval for splash status, sixty seconds unless given.
 */
package splash

import java.time.Duration

data class SplashStatusPresentationConfiguration(
    val refreshInterval: Duration = Duration.ofSeconds(60)
)
