package smartupdate

import appconfig.AppConfigProvider
import timestamp.CurrentTimestampProvider

/**
 * The one smart-update state of the process, starting from the running config's smartupdate section.
 */
object SmartUpdateRepositoryProvider {
    val smartUpdateRepository by lazy {
        SmartUpdateRepository(AppConfigProvider.instance.smartUpdate, CurrentTimestampProvider())
    }
}
