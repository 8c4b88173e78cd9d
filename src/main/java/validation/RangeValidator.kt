package validation

import com.tormebex.config.model.AppVersionConfig

/**
 * Both bounds are inclusive: minSdk 21 and maxSdk 30 match thresholds 21 through 30.
 */
class RangeValidator(private val threshold: Int) : VersionMatcher {
    override fun matches(smartUpdate: AppVersionConfig): Boolean {
        // A bound of 0 leaves that side of the range open.
        return (smartUpdate.minSdk == 0 || smartUpdate.minSdk <= threshold) &&
                (smartUpdate.maxSdk == 0 || smartUpdate.maxSdk >= threshold)
    }
}
