package app.filter2

import com.tormebex.nsdk.sidemenuparser.filter.VersionParser
import menu.SideMenuItem

/** Matches the items without a maximum app version or with one not lower than the current app version. */
class MaximumVersionFilter : ItemMatcher {

    private val parser = VersionParser
    /**
     * The app version is parsed once per filter instance and reused for every item.
     */
    private val appVersion = parser.parse("4.6.1_GP")

    /** A maximum version of 0.0.0.0 never matches. */
    override fun matches(item: SideMenuItem): Boolean {

        // A missing or empty maximum-app-version matches every app version.
        if ((item.data["maximum-app-version"] as String? ?: "").isEmpty()) {
            return true
        }

        val itemVersion = parser.parse(item.data["maximum-app-version"] as String? ?: "")
        if (itemVersion == AppVersion.ZERO) {
            return false
        }

        // Inclusive: a maximum equal to the app version matches.
        return itemVersion >= appVersion
    }
}
