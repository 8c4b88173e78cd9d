/*
 * Ends a session by removing WebView session cookies, writing the cookie store to storage, and
 * clearing the stored account balance.
 */
package app.session

import balance.AccountInfoRepository
import balance.BalanceStateHolder
import webview.CookieManagerWrapper

class SessionCleaner(
    private val cookieManagerWrapper: CookieManagerWrapper,
    accountInfoRepository: AccountInfoRepository
) : SessionDestroyer {

    private val accountInfo: AccountInfoRepository = accountInfoRepository

    override fun destroy() {
        cookieManagerWrapper.cookieManager.removeSessionCookies(null)
        // Flushing after removal writes the cleared cookie state to storage.
        cookieManagerWrapper.cookieManager.flush()
        accountInfo.clearBalance()
    }
}
