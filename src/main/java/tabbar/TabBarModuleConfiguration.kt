/*
 * Holds the base URL and view-config endpoint for the tab bar module.
 */
package tabbar

data class TabBarModuleConfiguration(
    val baseUrl: String,
    val viewConfigEndpoint: String
)
