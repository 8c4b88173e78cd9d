package com.tormebex.barcodescanner.parser

import com.tormebex.common.util.Converter
import com.tormebex.util.model.ExposedAction

/**
 * The action of a scanned value: an app link as the app resolves it; a web address of an allowed
 * site opens in the main web view, any other one outside the app.
 */
class AppActionParser(
    private val exposedActionParser: Converter<String, ExposedAction>,
    private val allowedUrls: List<String>
) {
    fun parse(value: String): ExposedAction = exposedActionParser.convert(
        when {
            value.startsWith("whNative://") -> value
            allowedUrls.any { isAllowed(value, it) } -> "whNative://main?url=$value"
            else -> "whNative://navigateExternal?uri=$value"
        }
    )!!

    private fun isAllowed(value: String, prefix: String): Boolean =
        value.startsWith(prefix) &&
            (prefix.endsWith("/") || value.length == prefix.length || value[prefix.length] in "/?#")
}
