package smartupdate

import com.tormebex.config.model.AppVersionConfig
import timestamp.TimestampSource

/**
 * The smart-update state: the version config last seen (the app's own until a check answers) and
 * when it was checked, in epoch milliseconds.
 */
class SmartUpdateRepository(var versionConfig: AppVersionConfig, val clock: TimestampSource) {
    var checkedAt: Long = 0L
}
