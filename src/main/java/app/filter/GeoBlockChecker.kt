/*
 * matches is true only when the strategy governing the place is BLACKLIST. The country rule is
 * found by country code, and with none the default decides. If that rule has an admin-area list
 * and the place has an admin area, the area's rule or else the default decides. Otherwise the
 * country rule's own type decides.
 */
package app.filter

import com.tormebex.nsdk.geoblock.config.GeoAccessType
import config2.CountryStrategy
import location.Place

class GeoBlockChecker(
    private val defaultStrategy: GeoAccessType,
    val regionRules: List<CountryStrategy>?
) : ItemFilter {

    override fun matches(location: Place): Boolean {
        val country = location.countryCode
        val countryStrategy = regionRules?.find { it.countryCode == country }

        return if (countryStrategy == null) {
            // Example: a country with no rule and a BLACKLIST default gives true; any other
            // default gives false.
            defaultStrategy == GeoAccessType.BLACKLIST
        } else {
            val adminAreaStrategies = countryStrategy.adminAreasStrategies
            if (adminAreaStrategies != null && location.adminArea != null) {
                // Without a rule for the admin area the default strategy applies
                val adminAreaStrategy = adminAreaStrategies.find { it.adminArea == location.adminArea }
                (adminAreaStrategy?.geoAccessType ?: defaultStrategy) == GeoAccessType.BLACKLIST
            } else {
                countryStrategy.geoAccessType == GeoAccessType.BLACKLIST
            }
        }
    }
}
