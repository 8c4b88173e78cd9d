/*
 * Checks whether the app's version name marks the store build, reading it from AppVersionProvider
 * each time the property is read.
 */
package app.version

import app.rate.SettingsRepository
import repository.Repository
import rateapp.RateAppConfiguration
import platform.PlatformInfo as RateVersionProvider
import rateapp2.AppVersionProvider
import storage.AppStorage

class VersionValidator(
    val settings: SettingsRepository,
    val appVersionProvider: AppVersionProvider,
    val repository: Repository,
    val config: RateAppConfiguration,
    val logger: AppStorage,
) {

    /**
     * Read once from config at construction.
     */
    val versionLogger: RateVersionProvider =
        config.versionProvider

    val isGooglePlayBuild: Boolean
        get() {
            // An empty version name gives false straight away.
            if (appVersionProvider.versionName().isNotEmpty()) {
                versionLogger.version()
                // Only an exact match counts: "4.6.1_GP" gives true, while "4.6.1" or "4.6.2_GP"
                // gives false.
                if (appVersionProvider.versionName() == "4.6.1_GP") {
                    return true
                }
            }
            return false
        }
}
