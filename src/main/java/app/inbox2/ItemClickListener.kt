package app.inbox2

import android.view.View
import app.inbox.InboxMessage

class ItemClickListener(private val adapter: MessageAdapter, private val item: InboxMessage) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The adapter's listener is read at click time, so replacing it later takes effect. If it
        // is null, clicks do nothing.
        adapter.onItemClickListener?.invoke(item)
    }
}
