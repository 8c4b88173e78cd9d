package com.tormebex.util.url

import android.webkit.URLUtil

/** Accepts the app's own links and secure web addresses. */
class UrlValidator {
    fun isValid(url: String): Boolean = url.startsWith("whNative://") || URLUtil.isHttpsUrl(url)
}
