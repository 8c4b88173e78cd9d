/*
 * Holds native and web map query templates, each defaulting to empty.
 */
package app.geo2

data class MapAppQueryTemplates(
    val nativeMapQueryTemplate: String = "",
    val webMapQueryTemplate: String = ""
)
