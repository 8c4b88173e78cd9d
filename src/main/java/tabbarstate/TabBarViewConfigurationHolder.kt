package tabbarstate

import tabbar.TabBarViewConfiguration

/**
 * The tabs the app shows until a remote tab bar config is stored, set by TabBarConfigModule.
 */
object TabBarViewConfigurationHolder {
    lateinit var viewConfiguration: TabBarViewConfiguration
}
