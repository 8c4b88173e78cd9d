/*
 * Creates one shared SessionCleaner on first access, built from the platform cookie store and the
 * account info repository.
 */
package com.tormebex.logout.domain.injector

import android.webkit.CookieManager
import app.session.SessionCleaner
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import webview.CookieManagerWrapper

object SessionDestroyerInjector {
    val sessionDestroyer = lazy {
        SessionCleaner(CookieManagerWrapper(CookieManager.getInstance()), AccountInfoRepositoryInjector.getRepository())
    }
}
