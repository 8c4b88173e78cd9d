/*
 * Shows a single Message Center inbox message in a MessageWebView, with empty, error, retry and
 * progress views around it. onCreateView builds the binding by hand, and the lifecycle callbacks
 * forward pause, resume and destroy to the web view. The message id from the arguments or saved
 * state goes to the presenter, which drives the screen back through the inner InboxMessageView.
 * That view toggles visibility, loads or fetches messages, marks them read and records lastError.
 * The helper classes in this package reach the same inbox, presenter, messageId, displayedMessage
 * and lastError through their internal visibility.
 */
package com.tormebex.nsdk.push.airship.inbox.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.urbanairship.messagecenter.webkit.MessageWebView
import com.tormebex.nsdk.push.airship.inbox.detail.ErrorDescription
import com.tormebex.sports.android.R
import databinding.InboxMessageBinding
import inboxdetail.ScreenTracker as InboxPresenter
import app.analytics5.InboxView
import inbox.InboxMessagePresenter
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.messagecenter.Inbox.Cancelable

class InboxMessageFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below throws
     * NullPointerException outside that window.
     */
    private var binding: InboxMessageBinding? = null

    /**
     * Resolved once, when the fragment instance is constructed, and shared with
     * MessageLoadCallback through internal access.
     */
    internal val inbox: Inbox = MessageCenter.shared().inbox

    /**
     * At most one inbox fetch is kept: loadMessageById cancels the previous one before starting
     * another, and onStop cancels it.
     */
    private var loadJob: Cancelable? = null

    internal var messageId: String? = null
    /**
     * Must be assigned through setDisplayedMessage before InboxWebViewClient.onPageFinished reads
     * it; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var displayedMessage: Message
    /**
     * Null means no recorded error; it is written to the state bundle only when non-null.
     */
    internal var lastError: Int? = null

    /**
     * The first read happens in onAttach after super, so requireContext succeeds; onDetach then
     * gets the cached value without touching the context.
     */
    private val isTablet: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().resources.getBoolean(R.bool.push_is_tablet)
    }

    /**
     * Built on first access in onAttach; the inner InboxMessageView lets the presenter reach this
     * fragment's binding and activity.
     */
    internal val presenter: InboxPresenter by lazy {
        InboxMessagePresenter(InboxMessageView())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.setTrackingEnabled(isTablet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.push_fragment_inbox_message, container, false)
        val rootLayout = root as FrameLayout
        // Every child view is required; the id of the first one that is missing is reported
        var missingId = R.id.push_inbox_message
        val messageView = root.findViewById<View>(R.id.push_inbox_message) as MessageWebView?
        if (messageView != null) {
            missingId = R.id.push_inbox_message_empty
            val emptyView = root.findViewById<View>(R.id.push_inbox_message_empty) as TextView?
            if (emptyView != null) {
                missingId = R.id.push_inbox_message_error
                val errorLayout = root.findViewById<View>(R.id.push_inbox_message_error) as LinearLayout?
                if (errorLayout != null) {
                    missingId = R.id.push_inbox_message_error_description
                    val errorDescriptionView = root.findViewById<View>(R.id.push_inbox_message_error_description) as TextView?
                    if (errorDescriptionView != null) {
                        missingId = R.id.push_inbox_message_error_retry
                        val retryButton = root.findViewById<View>(R.id.push_inbox_message_error_retry) as Button?
                        if (retryButton != null) {
                            missingId = R.id.push_inbox_message_error_retry_text
                            // This text view is only checked for presence and is not kept in the
                            // binding.
                            if (root.findViewById<View>(R.id.push_inbox_message_error_retry_text) as TextView? != null) {
                                missingId = R.id.push_inbox_progress
                                val progressBar = root.findViewById<View>(R.id.push_inbox_progress) as ProgressBar?
                                if (progressBar != null) {
                                    binding = InboxMessageBinding(
                                        rootLayout,
                                        messageView,
                                        emptyView,
                                        errorLayout,
                                        errorDescriptionView,
                                        retryButton,
                                        progressBar
                                    )
                                    return rootLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name, which makes the message point
        // to the exact layout id.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The web view is destroyed while the binding still references it, and only then is the
        // binding dropped.
        binding!!.messageView.destroy()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.setDebugMode(isTablet)
    }

    override fun onPause() {
        super.onPause()
        binding!!.messageView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.messageView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("message_id", messageId)
        lastError?.let { outState.putInt("last_error", it) } ?: outState.remove("last_error")
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here keeps a fetch that finishes after the fragment stops from reaching
        // MessageLoadCallback.
        loadJob?.cancel()
        loadJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val argumentMessageId = arguments?.getString("com.tormebex.nsdk.push.MESSAGE_ID")
        // Null on the first view creation, or the earlier id when the view is recreated on a
        // retained fragment instance.
        val previousMessageId = messageId
        messageId = argumentMessageId

        presenter.trackScreen(previousMessageId, argumentMessageId)

        binding!!.messageView.run {
            // Inside run, this is the web view, so the fragment is named explicitly.
            webViewClient = InboxWebViewClient(this@InboxMessageFragment)
            webChromeClient = android.webkit.WebChromeClient()
            setBackgroundColor(Color.TRANSPARENT)
        }

        binding!!.retryButton.setOnClickListener(RetryClickListener(this))

        // This runs after the argument was applied, so a saved id replaces it; trackScreen has
        // already received the argument id.
        if (savedInstanceState != null) {
            messageId = savedInstanceState.getString("message_id")
            // containsKey tells a stored value apart from a missing key, so the default 0 is never
            // used for an absent error.
            lastError = if(savedInstanceState.containsKey("last_error")) savedInstanceState.getInt("last_error", 0) else null
            presenter.trackEvent(messageId, lastError)
        }
    }

    /**
     * The presenter's handle on the UI; each call acts on the current binding or activity.
     */
    inner class InboxMessageView : InboxView {

        @SuppressLint("SourceLockedOrientationActivity")
        override fun lockPortrait() {
            // When the fragment is detached, activity is null and the request is skipped.
            activity?.run {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        override fun unlockOrientation() {
            activity?.run {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }

        override fun recreateActivity() {
            activity?.recreate()
        }

        override fun showError() {
            binding!!.run {
                errorLayout.visibility = View.VISIBLE
            }
        }

        override fun hideError() {
            binding!!.run {
                errorLayout.visibility = View.INVISIBLE
            }
        }

        override fun showErrorDescription(description: ErrorDescription) {
            // As an expression over the enum, when must cover every constant, so adding a new
            // ErrorDescription value fails to compile until it is mapped here.
            val text = when(description) {
                ErrorDescription.NO_LONGER_AVAILABLE -> getString(R.string.push_inbox_error_no_longer_available)
                ErrorDescription.ERROR_FAILED_TO_LOAD -> getString(R.string.push_inbox_error_failed_to_load)
            }

            binding!!.run {
                errorDescriptionView.text = text
            }
        }

        override fun setDisplayedMessage(message: Message) {
            displayedMessage = message
        }

        override fun showEmpty() {
            binding!!.run {
                emptyView.visibility = View.VISIBLE
            }
        }

        override fun hideEmpty() {
            binding!!.run {
                emptyView.visibility = View.INVISIBLE
            }
        }

        override fun showRetry() {
            binding!!.run {
                retryButton.visibility = View.VISIBLE
            }
        }

        override fun hideRetry() {
            binding!!.run {
                // GONE, unlike the INVISIBLE used by the other hide methods, also frees the
                // button's layout space.
                retryButton.visibility = View.GONE
            }
        }

        override fun showProgress() {
            binding!!.run {
                progressBar.visibility = View.VISIBLE
            }
        }

        override fun hideProgress() {
            binding!!.run {
                progressBar.visibility = View.INVISIBLE
            }
        }

        override fun showWebView() {
            binding!!.run {
                messageView.visibility = View.VISIBLE
            }
        }

        override fun hideWebView() {
            binding!!.run {
                messageView.visibility = View.INVISIBLE
            }
        }

        override fun displayMessage(message: Message) {
            binding!!.messageView.loadMessage(message)
        }

        override fun markAsRead(message: Message) {
            // Only unread messages are updated, and updateReadStatus receives a set holding just
            // this id.
            if (!message.isRead) {
                message.isRead = true
                MessageCenter.shared().inbox.updateReadStatus(HashSet<String>().apply { add(message.id) })
            }
        }

        override fun loadMessageById(messageId: String) {
            val message = inbox.getMessage(messageId)

            // A cached message goes straight to the presenter as found; otherwise a fetch runs and
            // MessageLoadCallback reports the outcome.
            if (message != null) {
                presenter.trackItemToggled(message, true)
            } else {
                loadJob?.run {
                    cancel()
                }

                loadJob = inbox.fetchMessages(MessageLoadCallback(this@InboxMessageFragment, messageId))
            }

        }

        override fun openUrl(url: String) {
            // resolveActivity returns null when no app can handle the URL; in that case
            // startActivity is skipped, which avoids ActivityNotFoundException.
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).let {
                requireContext().apply {
                    if(it.resolveActivity(packageManager) != null)
                        startActivity(it)
                }
            }
        }

        override fun setLastError(error: Int) {
            lastError = error
        }

        override fun clearLastError() {
            lastError = null
        }

    }
}
