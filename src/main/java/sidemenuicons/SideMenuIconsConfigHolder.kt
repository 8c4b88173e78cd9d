/*
 * Holds the side menu icons configuration; reading it before it is set throws.
 */
package sidemenuicons

import sidemenu.SideMenuIconsConfiguration

/** Set by SideMenuIconsConfigModule. */
object SideMenuIconsConfigHolder {
    lateinit var configuration: SideMenuIconsConfiguration
}
