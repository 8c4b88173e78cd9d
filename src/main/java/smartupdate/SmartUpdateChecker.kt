/*
 * Decides from the boot configuration whether an update is due. Only a non-empty smart update URL
 * can require one, and a positive interval throttles it against the repository's last-check time.
 */
package smartupdate

import strings.StringUtils
import smartupdate.SmartUpdateRepository as BootConfigRepository
import timestamp.CurrentTimestampProvider
import timestamp.TimestampSource
import java.util.concurrent.TimeUnit

class SmartUpdateChecker(
    private val smartUpdateRepository: BootConfigRepository,
    timestampProvider: CurrentTimestampProvider,
) : UpdateChecker {
    private val timestampProvider: TimestampSource = timestampProvider

    override fun isUpdateRequired(): Boolean {
        val intervalMinutes = smartUpdateRepository.versionConfig.checkIntervalMins
        if (StringUtils.isNotEmpty(smartUpdateRepository.versionConfig.smartUpdateUrl)) {
            // For example, with an interval of 30 and checkedAt at 1,000,000 ms, any now below
            // 2,800,000 returns false. A zero or negative interval always returns true.
            if (intervalMinutes > 0) {
                val now = timestampProvider.currentTimestamp()
                val lastChecked = smartUpdateRepository.checkedAt
                // No update while the configured interval since the last check has not passed yet.
                if (now < TimeUnit.MINUTES.toMillis(intervalMinutes.toLong()) + lastChecked) return false
            }
            return true
        }
        return false
    }
}
