package listeners

import app.connectivity.ConnectionIssueUrlChecker
import connectivity.RetryScreenHost
import listener.WebViewListener

/** Shows the retry screen when the page fails to load or lands on a connection-issue page. */
class WebViewErrorListener(
    private val urlChecker: ConnectionIssueUrlChecker,
    private val host: RetryScreenHost
) : WebViewListener {

    override fun onPageStarted(url: String) {
        if (urlChecker.isConnectionIssueUrl(url)) {
            host.showRetryScreen()
        }
    }

    override fun onReceivedError(url: String) {
        host.showRetryScreen()
    }
}
