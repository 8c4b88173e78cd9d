package statusconfig

import site.status.SiteStatusDataConfiguration

/**
 * The site status request settings, set by SiteStatusModuleConfigurator.
 */
object SiteStatusConfigHolder {
    lateinit var config: SiteStatusDataConfiguration
}
