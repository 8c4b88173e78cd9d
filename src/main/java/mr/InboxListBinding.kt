/*
 * Inflates the inbox list layout and keeps its root, the message list, its swipe-to-refresh
 * wrapper and the empty-state text, each looked up once by id.
 */
package mr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.tormebex.sports.android.R

/**
 * The view binding of the inbox list layout (push_fragment_inbox_message_list).
 */
class InboxListBinding private constructor(
    private val rootView: View,
    val pushInboxList: RecyclerView,
    val pushInboxListSwipe: SwipeRefreshLayout,
    val pushInboxListEmpty: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write InboxListBinding.inflate(...) directly, like a
         * generated binding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InboxListBinding {
            // With attachToParent true and a parent given, inflate returns the parent rather than
            // the new layout, so the ids are then searched under the parent and getRoot returns
            // the parent.
            val root = inflater.inflate(R.layout.push_fragment_inbox_message_list, parent, attachToParent)
            return InboxListBinding(
                root,
                root.findViewById(R.id.push_inbox_list),
                root.findViewById(R.id.push_inbox_list_swipe),
                root.findViewById(R.id.push_inbox_list_empty),
            )
        }
    }
}
