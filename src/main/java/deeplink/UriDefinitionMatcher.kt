/*
 * Adapts a generic Matcher to string deeplinks: each string is parsed into a Uri and checked
 * against the fixed UriDefinition.
 */
package deeplink

import android.net.Uri
import app.config3.UriDefinition
import matcher.Matcher

class UriDefinitionMatcher(
    private val uriDefinition: UriDefinition,
    private val uriMatcher: Matcher<UriDefinition, Uri>
) : DeeplinkAction {
    override fun matches(deeplink: String): Boolean {
        val target = Uri.parse(deeplink)
        return uriMatcher.matches(uriDefinition, target)
    }
}
