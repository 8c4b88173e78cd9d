package status

import com.tormebex.nsdk.messagebusstatus.model.Status
import com.tormebex.webview.widget.WhWebView

/** Tells when the message bus of the page in a web view is ready. */
interface StatusProvider {
    var onStatusChanged: ((Status) -> Unit)?

    fun attach(view: WhWebView)

    fun detach(view: WhWebView)

    fun restoreListener()
}
