package app.analytics5

import com.tormebex.nsdk.push.airship.inbox.detail.ErrorDescription
import com.urbanairship.messagecenter.Message as InboxMessage

/**
 * The inbox message screen as its presenter drives it.
 */
interface InboxView {
    fun lockPortrait()

    fun unlockOrientation()

    fun recreateActivity()

    fun showError()

    fun hideError()

    fun showErrorDescription(description: ErrorDescription)

    fun setDisplayedMessage(message: InboxMessage)

    fun showEmpty()

    fun hideEmpty()

    fun showRetry()

    fun hideRetry()

    fun showProgress()

    fun hideProgress()

    fun showWebView()

    fun hideWebView()

    fun displayMessage(message: InboxMessage)

    fun markAsRead(message: InboxMessage)

    fun loadMessageById(messageId: String)

    fun openUrl(url: String)

    fun setLastError(error: Int)

    fun clearLastError()
}
