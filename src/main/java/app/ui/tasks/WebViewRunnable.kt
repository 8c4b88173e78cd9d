/*
 * Runnable dispatched on a type code. Code 0 passes 4 to J on the success sheet's behavior. Code 1
 * calls t on the callback cast to l_2. Other codes show the first child of the retry view, if it
 * is present, and clear the container's reload flag.
 */
package app.ui.tasks

import com.google.android.exoplayer2.source.hls.l_2
import com.google.android.exoplayer2.source.hls.n_2
import com.tormebex.webview.widget.WebViewContainer
import success.SuccessSheet

class WebViewRunnable(
    val type: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val successSheet = target as SuccessSheet
                successSheet.bottomSheetBehavior?.J(4)
            }

            1 -> {
                val callback = target as n_2.a_2
                (callback as l_2).t()
            }

            else -> {
                val webViewContainer = target as WebViewContainer
                webViewContainer.retryButton?.setDisplayedChild(0)
                webViewContainer.reloadRequested = false
            }
        }
    }
}
