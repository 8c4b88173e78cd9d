/*
 * Adapts WebChromeClient events to the hosting screen: progress reveals content, full-screen views
 * go into a container, file requests go to a launcher. Its nullable vars let the owner detach
 * these targets; an event with a null target does nothing.
 */
package connectivity

import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import host.HostActivity
import webview.filechooser.FileChooserLauncher

/**
 * The web view's chrome client: shows the page once it has loaded [maxProgress] percent, puts
 * full-screen content (video) in [customViewContainer] and hands file requests to [fileChooser].
 */
class ProgressChromeClient(
    var host: RetryScreenHost?,
    private val maxProgress: Int,
    var webView: WebView?,
    var customViewContainer: FrameLayout?,
    var fileChooser: FileChooserLauncher?
) : WebChromeClient() {

    private var customViewCallback: CustomViewCallback? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // For example, with maxProgress 80, progress 75 does nothing, while 80 and every later
        // update call showContent again.
        if (newProgress >= maxProgress) {
            host?.showContent()
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        customViewCallback = callback
        customViewContainer?.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        customViewContainer?.removeAllViews()
        // Tells the web view to leave full screen; the callback is then dropped so it is not
        // called twice.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<android.net.Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Returning false means no chooser was shown: the context is not a HostActivity or no
        // launcher is set.
        val activity = webView.context as? HostActivity ?: return false
        return fileChooser?.openFileChooser(fileChooserParams.createIntent(), fileChooserParams.acceptTypes, activity, filePathCallback)
            ?: false
    }
}
