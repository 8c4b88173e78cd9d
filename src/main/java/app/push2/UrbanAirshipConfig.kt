/*
 * Bundles Urban Airship credentials and a production flag, which defaults to true.
 */
package app.push2

data class UrbanAirshipConfig(
    val appKey: String = "YOUR_URBAN_AIRSHIP_APP_KEY",
    val appSecret: String = "YOUR_URBAN_AIRSHIP_APP_SECRET",
    val inProduction: Boolean = true
)
