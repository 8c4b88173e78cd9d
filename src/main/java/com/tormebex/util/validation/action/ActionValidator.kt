package com.tormebex.util.validation.action

import com.tormebex.util.model.ActionType
import com.tormebex.util.url.UrlValidator
import solmevio.UrlActionResolver

/**
 * A scanned value is acted on when it is a link the URL validator accepts, other than the excluded
 * action (the given target of the given type) and an app link that names no action.
 */
class ActionValidator(
    private val urlValidator: UrlValidator,
    private val excludedTarget: String,
    private val excludedType: ActionType
) {
    fun isValid(value: String): Boolean {
        if (!urlValidator.isValid(value)) return false
        val action = UrlActionResolver().convert(value) ?: return !value.startsWith("whNative://")
        return !(action.type == excludedType && action.target.startsWith(excludedTarget))
    }
}
