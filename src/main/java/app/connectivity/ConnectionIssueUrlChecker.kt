/*
 * Decides whether a URL string belongs to the configured connection-issue page. It first matches
 * the host against the domain patterns, then hands the parsed Uri to the matcher for each
 * configured URL definition.
 */
package app.connectivity

import android.net.Uri
import com.tormebex.config.model.DomainList
import intercept2.UrlPatternMatcher
import matcher.Matcher
import app.config3.UriDefinition

class ConnectionIssueUrlChecker(
    val connectionIssuePage: DomainList,
    matcher: UrlPatternMatcher
) {
    val matcher: Matcher<UriDefinition, Uri> = matcher

    fun isConnectionIssueUrl(url: String): Boolean {
        // A null parse result counts as no match. Host patterns are tried first, so the matcher
        // runs only when no domain matches.
        val uri = Uri.parse(url) ?: return false
        return hostPatternsMatch(uri) || urlPatternsMatch(uri)
    }

    // Each configured domain is a regular expression matched against the whole host.
    private fun hostPatternsMatch(uri: Uri) =
        connectionIssuePage.domains.any { domain -> uri.host?.let { Regex(domain).matches(it) } ?: false }

    private fun urlPatternsMatch(uri: Uri) =
        connectionIssuePage.urls.any { matcher.matches(it, uri) }
}
