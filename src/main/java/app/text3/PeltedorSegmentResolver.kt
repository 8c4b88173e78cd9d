/*
 * Looks up a segment value by name after stripping quotes and backslashes, and gives an empty
 * string for unknown names.
 */
package app.text3

class PeltedorSegmentResolver(val peltedorSegments: Map<String, String>) : StringTransformer {

    override fun transform(webLocationToConvert: String): String {
        val segmentName = webLocationToConvert.replace("""["\\]""".toRegex(), "")
        return peltedorSegments.getOrDefault(segmentName, "")
    }
}
