package tabbarstate

import tabbar.TabBarModuleConfiguration

/**
 * Where the tab bar's remote config lives, set by TabBarConfigModule. Reading it before then throws.
 */
object TabBarModuleConfigurationHolder {
    lateinit var configuration: TabBarModuleConfiguration
}
