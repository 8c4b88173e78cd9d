/*
 * Reacts to web view URL changes by updating the main activity's peltedor page filter, visibility
 * state and stories segment.
 */
package peltedor.web

import com.tormebex.sports.android.activities.MainActivity
import webview.RenderProcessGoneListener

class PeltedorWebViewClient(val webViewCallback: WebViewCallback) : RenderProcessGoneListener() {

    override fun onPageUrlChanged(url: String?) {
        val activity = webViewCallback.activity as MainActivity
        if (url != null) {
            val tabStateProvider = activity.peltedorPageFilter
            // Stories count as allowed only when the url contains none of the entries in
            // allowedUrls.
            val storiesAllowed = tabStateProvider.allowedUrls.none { url.contains(it) }
            tabStateProvider.allowedState.value = storiesAllowed

            if (storiesAllowed) {
                activity.peltedorVisibilityFlowProvider?.run {
                    val isUrlAllowed = urlFragmentVerifier.isAllowed(url)
                    visibilityState.value = isUrlAllowed
                    // After navigating back to a url that the verifier rejects, the current
                    // stories segment is refreshed.
                    if (!isUrlAllowed && activity.navigatedBackInWebView) {
                        activity.peltedorSegmentFlowProvider?.updateCurrentStoriesSegment()
                    }
                }
            }
        }
        // The flag is cleared on every call, null urls included, so a back navigation affects only
        // the next change.
        activity.navigatedBackInWebView = false
    }
}
