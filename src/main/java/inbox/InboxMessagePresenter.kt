/*
 * Turns tracker callbacks into view calls that switch an inbox message screen between progress,
 * error, empty, retry and web view. A changed message id starts a load by id. A loaded message is
 * shown in the web view and then marked read. A missing message shows an error whose kind depends
 * on the logged status. The remaining callbacks drive orientation locking, URL opening, the stored
 * error value and activity recreation.
 */
package inbox

import com.tormebex.nsdk.push.airship.inbox.detail.ErrorDescription
import com.tormebex.nsdk.push.airship.inbox.detail.view.InboxMessageFragment
import app.analytics5.InboxView
import inboxdetail.ScreenTracker
import com.urbanairship.messagecenter.Message

class InboxMessagePresenter(
    view: InboxMessageFragment.InboxMessageView
) : ScreenTracker {

    /**
     * The fragment view passed in is kept as InboxView, and every call below goes through it.
     */
    private val view: InboxView = view

    /**
     * Acts only when the id changes; a null next id clears the error state and shows the empty
     * view instead of loading.
     */
    override fun trackScreen(previousState: String?, nextState: String?) {
        if (nextState != previousState) {
            view.hideError()
            view.hideEmpty()
            view.clearLastError()
            if (nextState != null) {
                view.hideRetry()
                view.showProgress()
                view.loadMessageById(nextState)
            } else {
                view.showEmpty()
            }
        }
    }

    /**
     * A null state is ignored; otherwise the error is hidden and the same id reloaded.
     */
    override fun trackError(state: String?) {
        state?.let {
            view.hideError()
            view.showProgress()
            view.clearLastError()
            view.loadMessageById(it)
        }
    }

    /**
     * A non-null error takes precedence and replaces the web view with a load failure; otherwise a
     * non-null state reloads.
     */
    override fun trackEvent(state: String?, error: Int?) {
        error?.let {
            view.hideRetry()
            view.showErrorDescription(ErrorDescription.ERROR_FAILED_TO_LOAD)
            view.showError()
            view.hideWebView()
        } ?: run {
            state?.let {
                view.hideRetry()
                view.showProgress()
                view.loadMessageById(it)
            }
        }
    }

    override fun trackItemSelected(message: Message, error: Int?) {
        view.hideProgress()
        error?.let {
            view.hideRetry()
            view.showErrorDescription(ErrorDescription.ERROR_FAILED_TO_LOAD)
            view.showError()
            view.hideWebView()
        } ?: run {
            view.showWebView()
            view.markAsRead(message)
        }
    }

    /**
     * For a null item, loggedStatus true shows a no-longer-available error without retry, while
     * false shows a load failure with retry.
     */
    override fun trackItemToggled(
        item: Message?,
        loggedStatus: Boolean
    ) {
        item
            ?.also {
                view.setDisplayedMessage(it)
                view.displayMessage(it)
            }
            ?: run {
                view.hideRetry()
                view.hideWebView()
                if (loggedStatus) {
                    view.showErrorDescription(ErrorDescription.NO_LONGER_AVAILABLE)
                    view.showError()
                } else {
                    view.showErrorDescription(ErrorDescription.ERROR_FAILED_TO_LOAD)
                    view.showRetry()
                }
            }
    }

    override fun setDebugMode(isDebug: Boolean) {
        if (!isDebug) {
            view.unlockOrientation()
        }
    }

    override fun setUserId(url: String) {
        view.openUrl(url)
    }

    override fun setSessionTimeout(timeoutInSeconds: Int) {
        view.setLastError(timeoutInSeconds)
    }

    override fun clearSession() {
        view.recreateActivity()
    }

    override fun setTrackingEnabled(enabled: Boolean) {
        if (!enabled) {
            view.lockPortrait()
        }
    }
}
