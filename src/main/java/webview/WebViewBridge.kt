package webview

import android.net.Uri

/** Hands an intercepted url on to the app, under the native action of its rule. */
interface WebViewBridge {
    fun load(uri: Uri, nativeAction: String)
}
