/*
 * Passes a row click and that row's message to the adapter's click callback as it is at click
 * time; if the callback is unset, nothing happens.
 */
package app.inbox2

import android.view.View
import com.urbanairship.messagecenter.Message

internal class ItemClickListener(private val adapter: MessageAdapter, private val item: Message) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onItemClickListener?.invoke(item)
    }
}
