/*
 * Bundles postcode regex text, shop map, network and map-app settings, and navigationApps.
 */
package app.geo2

data class ObroRenConfiguration(
    val postcodeRawRegex: String,
    val shopMapSettings: ShopMapSettings,
    val networkSettings: NetworkSettings,
    val mapAppQueryTemplates: MapAppQueryTemplates,
    val navigationApps: Map<String, String>
)
