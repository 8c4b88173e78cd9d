/*
 * Immutable holder of a support header, description and website URL.
 */
package app.brivenex

data class BriveNexSupportData(
    val header: String,

    val description: String,

    val websiteUrl: String
)
