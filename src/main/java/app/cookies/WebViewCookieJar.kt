/*
 * Backs OkHttp's cookie handling with Android's WebView CookieManager. saveFromResponse writes
 * each response cookie under the request's full URL. loadForRequest reads the stored header string
 * for that URL back into Cookie objects. Each call casts the wrapper's cookieManager to
 * CookieManager.
 */
package app.cookies

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import webview.CookieManagerWrapper

class WebViewCookieJar(
    private val cookieManagerWrapper: CookieManagerWrapper
) : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlString: String = url.toString()

        for (cookie in cookies) {
            (cookieManagerWrapper.cookieManager as CookieManager).setCookie(urlString, cookie.toString())
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val urlString: String = url.toString()
        val cookiesString: String? = (cookieManagerWrapper.cookieManager as CookieManager).getCookie(urlString)
        return if (cookiesString != null && !cookiesString.isEmpty()) {
            // getCookie returns pairs such as a=1; b=2, so the split yields one name=value part
            // per cookie.
            val cookieHeaders: List<String> = cookiesString.split(";")
            val cookies: MutableList<Cookie> = ArrayList(cookieHeaders.size)
            for (header: String in cookieHeaders) {
                // Parts that Cookie.parse rejects come back null and are skipped.
                val cookie: Cookie? = Cookie.parse(url, header)
                if (cookie != null) {
                    cookies.add(cookie)
                }
            }
            cookies
        } else {
            listOf()
        }
    }
}
