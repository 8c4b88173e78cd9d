/*
 * Holds baseUrl and elvoNix strings, each defaulting to empty.
 */
package bridator

data class BridaTorEndpoints(
    val baseUrl: String = "",
    val elvoNix: String = ""
)
