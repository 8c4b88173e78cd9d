/*
 * The commands the inbox message presenter sends its screen: paired show and hide calls for the
 * error, empty, retry, progress and web view states, orientation locking, showing and reading
 * messages, and setting or clearing a last error code.
 */
package app.analytics5

import com.tormebex.nsdk.push.airship.inbox.detail.ErrorDescription
import com.urbanairship.messagecenter.Message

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

    fun setDisplayedMessage(message: Message)

    fun showEmpty()

    fun hideEmpty()

    fun showRetry()

    fun hideRetry()

    fun showProgress()

    fun hideProgress()

    fun showWebView()

    fun hideWebView()

    fun displayMessage(message: Message)

    fun markAsRead(message: Message)

    fun loadMessageById(messageId: String)

    fun openUrl(url: String)

    fun setLastError(error: Int)

    fun clearLastError()
}
