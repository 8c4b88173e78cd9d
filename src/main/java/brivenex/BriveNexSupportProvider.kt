package brivenex

import app.support.BriveNexSupportChecker
import appconfig.AppConfigProvider

/**
 * Provides access to the {@see BriveNexSupportChecker}.
 * The dependencies of that instance are retrieved from the shared preferences and from
 * the app config
 */
object BriveNexSupportProvider {

    /**
     * The message is read from app config once, on first access to this object; later config
     * changes don't reach this instance.
     */
    val briveNexSupport: BriveNexSupportChecker =
        BriveNexSupportChecker(
            briveNexSupportRepository = BriveNexSupportPreferenceHolder.briveNexSupportPreference,
            briveNexSupport = AppConfigProvider.instance.briveNexSupport)
}
