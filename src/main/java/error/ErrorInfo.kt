/*
 * Bundles a throwable with an optional tag, message and attributes, and toString prints it under
 * the name Error.
 */
package error

data class ErrorInfo(
    val throwable: Throwable,
    val tag: String? = null,
    val message: String? = null,
    val attributes: Map<String, Any> = emptyMap()
) {
    override fun toString(): String =
        "Error(throwable=$throwable, tag=$tag, message=$message, attributes=$attributes)"
}
