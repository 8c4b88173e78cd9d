package inbox

import com.tormebex.nsdk.push.airship.inbox.detail.ErrorDescription
import com.tormebex.nsdk.push.airship.inbox.detail.view.InboxMessageFragment
import app.analytics5.InboxView
import inboxdetail.ScreenTracker
import message.InboxMessage

class InboxMessagePresenter(
    view: InboxMessageFragment.InboxMessageView
) : ScreenTracker {

    private val view: InboxView = view

    override fun trackScreen(previousState: String?, nextState: String?) {
        // Repeating the same state does nothing, so the view is not cleared and reloaded twice.
        if (nextState != previousState) {
            view.clearMessage()
            view.clearTitle()
            view.clearBody()
            // A null next state shows the empty view instead of loading.
            if (nextState != null) {
                view.reset()
                view.showLoading()
                view.showTitle(nextState)
            } else {
                view.showEmpty()
            }
        }
    }

    override fun trackError(state: String?) {
        // A null state leaves the view untouched.
        state?.let {
            view.clearMessage()
            view.showLoading()
            view.clearBody()
            view.showTitle(it)
        }
    }

    override fun trackEvent(state: String?, error: Int?) {
        // A non-null error always wins over the state; with both null nothing changes.
        error?.let {
            view.reset()
            view.showError(ErrorDescription.ERROR_FAILED_TO_LOAD)
            view.showErrorView()
            view.hideMessage()
        } ?: run {
            state?.let {
                view.reset()
                view.showLoading()
                view.showTitle(it)
            }
        }
    }

    override fun trackItemSelected(message: InboxMessage, error: Int?) {
        // Selection is reset before either outcome, including on error.
        view.resetSelection()
        error?.let {
            view.reset()
            view.showError(ErrorDescription.ERROR_FAILED_TO_LOAD)
            view.showErrorView()
            view.hideMessage()
        } ?: run {
            view.showDetails()
            view.bindMessage(message)
        }
    }

    override fun trackItemToggled(
        item: InboxMessage?,
        loggedStatus: Boolean
    ) {
        item
            ?.also {
                view.updateItem(it)
                view.selectItem(it)
            }
            ?: run {
                view.reset()
                view.hideMessage()
                if (loggedStatus) {
                    view.showError(ErrorDescription.NO_LONGER_AVAILABLE)
                    view.showErrorView()
                } else {
                    view.showError(ErrorDescription.ERROR_FAILED_TO_LOAD)
                    view.showRetry()
                }
            }
    }

    override fun setDebugMode(isDebug: Boolean) {
        // Only false acts here; true leaves the debug info as it is.
        if (!isDebug) {
            view.hideDebugInfo()
        }
    }

    override fun setUserId(url: String) {
        view.openUrl(url)
    }

    override fun setSessionTimeout(timeoutInSeconds: Int) {
        view.updateSessionTimeout(timeoutInSeconds)
    }

    override fun clearSession() {
        view.clearInbox()
    }

    override fun setTrackingEnabled(enabled: Boolean) {
        // Only false acts here; enabling does not show the inbox again.
        if (!enabled) {
            view.hideInbox()
        }
    }
}
