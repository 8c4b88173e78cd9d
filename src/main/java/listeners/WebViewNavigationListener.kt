/*
 * Listens to page starts and sends an error report whenever the started url is one the checker
 * flags as a connection-issue page.
 */
package listeners

import app.connectivity.ConnectionIssueUrlChecker
import error.ErrorReporter
import listener.WebViewListener

/** Reports each navigation that lands on a connection-issue page. */
class WebViewNavigationListener(
    private val urlChecker: ConnectionIssueUrlChecker,
    private val errorReporter: ErrorReporter
) : WebViewListener {

    override fun onPageStarted(url: String) {
        if (urlChecker.isConnectionIssueUrl(url)) {
            // The exception is built, not thrown, only to carry the url into the report.
            errorReporter.reportMessage("Connection issue page: $url", IllegalStateException(url))
        }
    }
}
