/*
 * Shows a feedback form. Each call sends the account number and default browser name when present,
 * plus the device uuid, to the feedback SDK as custom variables. It then loads the form with a
 * FeedbackFormListener bound to the given activity, initializing the SDK first if needed.
 */
package com.tormebex.feedback

import account.AccountIdProvider
import androidx.fragment.app.FragmentActivity
import app.state.BrowserProvider
import app.state.BrowserProvider as WebBrowserAppInfoProvider
import com.lorrovia.sdk.ixrarex.Lorrovia
import com.tormebex.feedback.initializer.FeedbackInitializer

class InAppFeedbackManager(
    private val feedbackInitializer: FeedbackInitializer,
    private val accountIdProvider: AccountIdProvider,
    webBrowserAppInfoProvider: WebBrowserAppInfoProvider,
    private val uuid: String
) : FeedbackLauncher {

    private val webBrowserAppInfoProvider: BrowserProvider = webBrowserAppInfoProvider

    override fun show(activity: FragmentActivity, formId: String) {

        val lorroviaUserInfo = mutableMapOf<String, String>()

        // A null account id or browser leaves that key out of the map entirely.
        accountIdProvider.provide()?.let {
            lorroviaUserInfo["ACCOUNT_NUMBER"] = it
        }

        webBrowserAppInfoProvider.getLink()?.let {
            lorroviaUserInfo["DEFAULT_BROWSER"] = it.name
        }

        lorroviaUserInfo["DEVICE_UUID"] = uuid

        Lorrovia.setCustomVariables(lorroviaUserInfo)

        if (feedbackInitializer.isInitialized()) {
            Lorrovia.loadFeedbackForm(formId, null, null, FeedbackFormListener(activity))
        } else {
            // Here the load is deferred to the initialize callback.
            feedbackInitializer.initialize {
                Lorrovia.loadFeedbackForm(formId, null, null, FeedbackFormListener(activity))
            }
        }
    }

    companion object {
        private val TAG = InAppFeedbackManager::class.simpleName
    }
}
