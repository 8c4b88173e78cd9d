/*
 * Master inbox screen that picks a tablet or phone presenter from a boolean resource and links it
 * to two child fragments: a message list and, if the layout has one, a message detail pane. List
 * clicks and dismissals reach the presenter through a listener that is set in onViewCreated and
 * cleared in onDestroyView. The presenter calls back through the inner InboxFragmentView to lock
 * or unlock orientation, swap the detail pane's message id, or start a separate message activity.
 * The presenter is built lazily, so whichever caller touches it first creates it.
 */
package com.tormebex.nsdk.push.airship.inbox.master.view

import com.tormebex.nsdk.analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.nsdk.push.airship.inbox.detail.view.InboxMessageActivity
import com.tormebex.nsdk.push.airship.inbox.detail.view.InboxMessageFragment
import com.tormebex.sports.android.R
import contract.InboxPresenter
import contract.InboxView
import contract.MessageActionListener
import com.urbanairship.messagecenter.Message
import app.inbox.PhoneInboxPresenter
import app.inbox.TabletInboxPresenter

@Instrumented
open class InboxFragment : Fragment(), TraceFieldInterface {

    /**
     * NONE mode skips locking, so the presenter must only be touched from the main thread; its
     * first access is in onAttach, after super.onAttach, when resources can be read.
     */
    val presenter: InboxPresenter by lazy(LazyThreadSafetyMode.NONE) {
        if (resources.getBoolean(R.bool.push_is_tablet)) TabletInboxPresenter(InboxFragmentView(), Analytics.tracker) else PhoneInboxPresenter(InboxFragmentView(), Analytics.tracker)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        presenter.onHidden()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TraceMachine.enterMethod(null, "InboxFragment#onCreateView", null);
        val inflate = inflater.inflate(R.layout.push_fragment_inbox, container, false)
        TraceMachine.exitMethod();
        return inflate
    }

    /**
     * Clearing the listener stops the list from calling this fragment's presenter once the view is
     * gone.
     */
    final override fun onDestroyView() {
        super.onDestroyView()

        (childFragmentManager.findFragmentById(R.id.push_fragment_inbox_message_list) as InboxMessageListFragment).messageActionListener = null
    }

    final override fun onDetach() {
        super.onDetach()

        presenter.showLoading()
    }

    /**
     * The list child is cast unchecked, so the layout must hold an InboxMessageListFragment under
     * that id or this throws.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (childFragmentManager.findFragmentById(R.id.push_fragment_inbox_message_list) as InboxMessageListFragment).messageActionListener = object : MessageActionListener {

            override fun onMessageClicked(message: Message) {
                presenter.onMessageClicked(message)
            }

            override fun onMessageDismissed(message: Message) {
                // The detail pane is looked up with a safe cast, so the current id passed is null
                // whenever the layout has no detail pane.
                presenter.onMessageDismissed(message, (childFragmentManager.findFragmentById(R.id.push_fragment_inbox_message) as? InboxMessageFragment)?.messageId)
            }
        }
    }

    override fun _nr_setTrace(trace: Trace?) {
        // No trace is kept; traced methods pass null to TraceMachine.
    }

    /**
     * Inner, so it can reach this fragment's activity, childFragmentManager and presenter.
     */
    inner class InboxFragmentView : InboxView {

        @SuppressLint("SourceLockedOrientationActivity")
        override fun setPortrait() {
            // activity is null while detached, and the request is then dropped.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        override fun unlockOrientation() {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        /**
         * With no detail pane the block is skipped, so nothing is set and trackScreen is not
         * called.
         */
        override fun setMessageId(newMessageId: String?) {
            (childFragmentManager.findFragmentById(R.id.push_fragment_inbox_message) as? InboxMessageFragment)?.apply {
                val oldMessageId = messageId
                messageId = newMessageId

                // Inside apply, messageId is the detail fragment's property, so replacing "a" with
                // "b" passes ("a", "b").
                presenter.trackScreen(oldMessageId, messageId)
            }
        }

        /**
         * requireContext throws if the fragment is detached; the id goes under the same extra key
         * that InboxActivity.messageId reads.
         */
        override fun showMessageActivity(messageId: String) {
            startActivity(Intent(requireContext(), InboxMessageActivity::class.java).apply {
                putExtra("com.tormebex.nsdk.push.MESSAGE_ID", messageId)
            })
        }
    }
}
