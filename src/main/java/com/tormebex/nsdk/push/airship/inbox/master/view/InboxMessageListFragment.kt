/*
 * Shows the message-center inbox as a list that supports swipe-to-delete, pull-to-refresh and
 * undo. The presenter makes the list decisions and reports back through the inner Contractor,
 * which owns all changes to the view, the adapter and the pending-deletion list. The small
 * listener classes in this package call back into the fragment's presenter, inbox and
 * pendingDeletedMessages. The binding exists only between onCreateView and onDestroyView. The
 * inbox listener is attached only between onResume and onPause.
 */
package com.tormebex.nsdk.push.airship.inbox.master.view

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import com.tormebex.nsdk.push.extensions.showFetchFailedSnackbar
import com.tormebex.nsdk.push.extensions.showSnackbar
import com.tormebex.sports.android.R

import contract.InboxListPresenter
import contract.InboxListView
import contract.MessageActionListener
import app.inbox.InboxMessageListPresenter
import com.tormebex.nsdk.analytics.Analytics
import mr.InboxListBinding
import app.config4.AppConfigHolder
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import app.inbox2.MessageAdapter

/**
 * Fragment that hosts the inbox list. It keeps the state that is shared by the presenter
 * callbacks, the swipe handler and the snackbar listeners.
 */
@Instrumented
internal class InboxMessageListFragment : Fragment(), TraceFieldInterface {

    /**
     * Holds messages that were swiped away but are still awaiting deletion. It is passed to the
     * presenter with the inbox snapshot on every swipe and every inbox change, and it is changed
     * only through Contractor.
     */
    val pendingDeletedMessages = ArrayList<Message>()
    /**
     * Read once when the fragment is constructed, so MessageCenter.shared() must already be usable
     * by then.
     */
    val inbox: Inbox = MessageCenter.shared().inbox

    /**
     * The presenter reports back through an inner Contractor, so its callbacks can reach this
     * fragment's binding and adapter.
     */
    val presenter: InboxListPresenter by lazy {
        InboxMessageListPresenter(Contractor(), Analytics.tracker)
    }

    /**
     * The adapter is touched only from lifecycle and view callbacks in this class. Item clicks go
     * to whatever listener is set at click time, and do nothing when it is null.
     */
    val messageAdapter: MessageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MessageAdapter(AppConfigHolder.settings).apply {
            setHasStableIds(true)
            onItemClickListener = { message ->
                messageActionListener?.onMessageClicked(message)
            }
        }
    }

    /**
     * Set by the host and cleared in onDestroy.
     */
    var messageActionListener: MessageActionListener? = null

    /**
     * Null outside the view's lifetime. Contractor uses safe calls because presenter callbacks,
     * such as refresh completion, can arrive after the view is gone.
     */
    var binding: InboxListBinding? = null
    /**
     * Handle to the latest refresh request.
     */
    var inboxSubscription: Inbox.Cancelable? = null

    /**
     * One instance is kept so that onPause removes the same object that onResume added.
     */
    val inboxListener = InboxUpdateListener(this)

    // The trace is not kept; onCreateView starts its trace without a parent.
    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * Inflate the list fragment layout and return its root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        TraceMachine.enterMethod(null, "InboxMessageListFragment#onCreateView", null)
        binding = InboxListBinding.inflate(inflater, container, false)
        val root = binding!!.root
        TraceMachine.exitMethod()
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter's and the host's callbacks so that clicks no longer reach a destroyed
        // host.
        messageAdapter.onItemClickListener = null
        messageActionListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree, which can be destroyed while the fragment instance lives on.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        inbox.listeners.remove(inboxListener)
    }

    override fun onResume() {
        super.onResume()
        // The list is refilled from the current snapshot before subscribing again. This covers
        // changes made while paused, when no listener was attached.
        presenter.replaceMessages(inbox.getMessages())
        inbox.listeners.add(inboxListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on onCreateView having set the binding just before.
        val layout = binding!!
        with(layout.pushInboxList) {
            val swipeHandler = ItemSwipeHandler()

            layoutManager = LinearLayoutManager(context)
            setAdapter(messageAdapter)
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // Enables the swipe gestures handled by ItemSwipeHandler.
            ItemTouchHelper(swipeHandler).attachToRecyclerView(this)
        }

        layout.pushInboxListSwipe.apply {
            setColorSchemeResources(R.color.whui_color_accent_500)
            // A pull gesture calls presenter.reload() through InboxRefreshListener.
            setOnRefreshListener(InboxRefreshListener(this@InboxMessageListFragment))
        }

        // The saved bundle is null on first creation. It is handed over together with the current
        // messages.
        presenter.restoreState(savedInstanceState, inbox.getMessages())
    }

    inner class Contractor : InboxListView {

        override fun showRefreshIndicator() {
            binding?.pushInboxListSwipe?.isRefreshing = true
        }

        override fun hideRefreshIndicator() {
            binding?.pushInboxListSwipe?.isRefreshing = false
        }

        override fun showEmptyState() {
            binding?.pushInboxListEmpty?.visibility = View.VISIBLE
        }

        override fun hideEmptyState() {
            binding?.pushInboxListEmpty?.visibility = View.INVISIBLE
        }

        override fun setMessages(messages: Array<Message>) {
            messageAdapter.items = messages
        }

        override fun reloadInbox() {
            // Cancels any refresh still in flight, so only the newest request reports completion.
            inboxSubscription?.run { cancel() }

            inboxSubscription = inbox.refreshMessages {
                // Tells the presenter whether the refreshed inbox has any messages.
                presenter.onRefreshed(inbox.getMessages().isNotEmpty())
            }
        }

        override fun navigateBack() {
            // Shows only the fetch-failure snackbar; no navigation happens here.
            showFetchFailedSnackbar()
        }

        override fun confirmDeletion(message: Message) {
            // Undo restores the message through UndoClickListener. The callback object receives
            // the same message when the snackbar is dismissed.
            showSnackbar(R.string.push_inbox_message_removal, 0) {
                setAction(context.getText(R.string.push_inbox_button_undo), UndoClickListener(message, this@InboxMessageListFragment))
                addCallback(DeleteSnackbarCallback(message, this@InboxMessageListFragment))
            }
        }

        override fun markAsRead(message: Message) {
            // Skips the inbox update call when the message is already read.
            if (!message.isRead) {
                message.isRead = true
                MessageCenter.shared().inbox.updateReadStatus(hashSetOf(message.id))
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun refreshAdapter() {
            // Rebinds every row, because the presenter does not say which items changed.
            messageAdapter.notifyDataSetChanged()
        }

        override fun addPendingMessage(message: Message) {
            pendingDeletedMessages.add(message)
        }

        override fun removePendingMessage(message: Message) {
            pendingDeletedMessages.remove(message)
        }
    }

    /**
     * Drag flags are 0 and swipe flags allow only START, so rows cannot be reordered and can only
     * be swiped toward the start edge.
     */
    inner class ItemSwipeHandler : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

        /**
         * Lazy because requireContext() is only usable once the fragment is attached.
         */
        private val rightDrawable: Drawable? by lazy {
            ContextCompat.getDrawable(requireContext(), R.drawable.push_inbox_swipe_delete)
        }

        private val rightBackground by lazy {
            val color = ContextCompat.getColor(requireContext(), R.color.whui_color_accent_500)
            ColorDrawable(color)
        }

        /**
         * Read when the handler is built in onViewCreated, while the fragment is attached.
         */
        private val swipeButtonPadding =
            resources.getDimensionPixelOffset(R.dimen.push_inbox_swipe_button_padding)

        private val swipedElevation = resources.getDimension(R.dimen.push_inbox_item_elevation)

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ) = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            when (direction) {
                ItemTouchHelper.START -> {
                    // The holder's adapter position indexes straight into the adapter's current
                    // items array.
                    val message = messageAdapter.items[viewHolder.bindingAdapterPosition]

                    presenter.removeMessage(message, inbox.getMessages(), pendingDeletedMessages)
                    messageActionListener?.onMessageDismissed(message)
                }
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val itemView = viewHolder.itemView

            with(rightBackground) {
                // Fills the whole row and is drawn before super, so the shifted item view covers
                // it and the background shows only in the uncovered strip.
                setBounds(itemView.left, itemView.top, itemView.right, itemView.bottom)
                draw(c)
            }

            rightDrawable?.apply {
                val intrinsicWidth = intrinsicWidth
                val intrinsicHeight = intrinsicHeight
                // The icon is right-aligned and vertically centred. For example, width 1080, icon
                // 48×48, padding 32, y 200 and height 120 give left 1000, right 1048, top 236 and
                // bottom 284.
                val deleteButtonLeft = itemView.width - intrinsicWidth - swipeButtonPadding
                val deleteIconTop =
                    itemView.y.toInt() + (itemView.height - intrinsicHeight) / 2
                val deleteButtonRight = deleteButtonLeft + intrinsicWidth
                val deleteButtonBottom = deleteIconTop + intrinsicHeight
                setBounds(deleteButtonLeft, deleteIconTop, deleteButtonRight, deleteButtonBottom)
                draw(c)
            }

            // Super applies the dX/dY translation to the item view.
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )

            // The row is lifted while it is displaced and flattened again once dX returns to 0.
            itemView.elevation = if (dX != 0f) swipedElevation else 0f
        }
    }
}
