/*
 * Decides whether the running OS is below the supported minimum, combining a stored flag with the
 * device SDK level; the value is worked out anew on each read.
 */
package app.support

import app.config3.ForceUpdateMessage
import app.preference.BriveNexSupportRepository
import buildinfo.VersionProvider
import brivenex.SupportConstants

class BriveNexSupportChecker(
    private val briveNexSupportRepository: BriveNexSupportRepository,
    private val briveNexSupport: ForceUpdateMessage,
) : SupportChecker {

    /**
     * True only when both hold: for example, flag set, minSupportedSdk 26 and device SDK 24 gives
     * true, while device SDK 26 gives false.
     */
    override val isOsSupportDropped: Boolean
        get() = briveNexSupportRepository.isBriveNexSupported
            && buildVersionProvider.getSdkVersion() < briveNexSupport.minSupportedSdk

    private val buildVersionProvider: VersionProvider = SupportConstants.buildVersionProvider
}
