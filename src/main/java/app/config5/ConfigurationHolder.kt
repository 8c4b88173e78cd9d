/*
 * Holds the app-wide configuration; reading it before assignment throws.
 */
package app.config5

import app.geo2.ObroRenConfiguration

object ConfigurationHolder {
    @JvmStatic
    lateinit var configuration: ObroRenConfiguration
}
