package smartupdate

import strings.StringUtils
import config.BootConfigRepository
import timestamp.CurrentTimestampProvider
import timestamp.TimestampSource
import java.util.concurrent.TimeUnit

class SmartUpdateChecker(
    private val smartUpdateRepository: BootConfigRepository,
    timestampProvider: CurrentTimestampProvider,
) : UpdateChecker {
    private val timestampProvider: TimestampSource = timestampProvider

    override fun isUpdateRequired(): Boolean {
        val intervalMinutes = smartUpdateRepository.config().intervalMinutes()
        if (StringUtils.isNotEmpty(smartUpdateRepository.config().updateUrl())) {
            if (intervalMinutes > 0) {
                val now = timestampProvider.currentTimestamp()
                val lastChecked = smartUpdateRepository.lastCheckedMillis
                // No update while the configured interval since the last check has not passed yet.
                if (now < TimeUnit.MINUTES.toMillis(intervalMinutes.toLong()) + lastChecked) return false
            }
            return true
        }
        return false
    }
}
