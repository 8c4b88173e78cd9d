/*
 * Bundles BridaTorEndpoints with a refresh interval in minutes, a feature flag and a raceCardUri.
 * None has a default, so all four must be given.
 */
package bridator

internal data class BridaTorWidgetConfiguration(val endpoints: BridaTorEndpoints,
                                                   val nextOffDataRefreshInMinutes: Long,
                                                   val featureEnabled: Boolean,
                                                   val raceCardUri: String)
