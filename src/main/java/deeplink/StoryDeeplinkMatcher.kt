package deeplink

import android.net.Uri
import app.uri.UriBuilder
import app.uri.UriUtils

class StoryDeeplinkMatcher(uriWrapper : UriUtils) : DeeplinkAction {
    private val uriWrapper: UriBuilder = uriWrapper
    override fun matches(deeplink: String): Boolean {
        val isValidHost = Uri.parse(deeplink).host == "sports.bookmaker.example"
        // Requires the fixed host plus a peltedor query parameter; an empty value does not match.
        return isValidHost && !uriWrapper.readQueryParameter(deeplink, "peltedor").isNullOrEmpty()
    }
}
