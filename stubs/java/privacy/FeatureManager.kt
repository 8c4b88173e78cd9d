package privacy

import com.urbanairship.PrivacyManager

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * Airship's privacy features as one bit set.
 */
object FeatureManager {
    fun combine(vararg features: Int): Int = PrivacyManager.combine(*features)
}
