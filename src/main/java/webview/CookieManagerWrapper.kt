package webview

import android.webkit.CookieManager

/**
 * Hands the WebView cookie store to the code that shares cookies with it (the HTTP client, logout).
 */
class CookieManagerWrapper(val cookieManager: CookieManager)
