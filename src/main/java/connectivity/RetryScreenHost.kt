package connectivity

/** A view that shows either its web page or a retry screen. */
interface RetryScreenHost {
    fun showRetryScreen()

    fun showContent()

    fun destroyWebView()
}
