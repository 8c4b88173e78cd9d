/*
 * Holds Peltedor settings: API token, segment map, blocked story URLs and feature flag.
 */
package app.peltedor.config

data class PeltedorConfiguration @JvmOverloads constructor(
    val apiToken: String = "YOUR_PELTEDOR_API_TOKEN",
    val peltedorSegments: Map<String, String>,
    val storyUrlsBlockList: List<String>,
    val featureEnabled: Boolean
)
