/*
 * Forwards a row tap to the adapter's item callback, passing the item at the holder's current
 * adapter position.
 */
package app.share

import android.view.View

internal class ShareItemClickListener(
    val adapter: ShareListAdapter,
    val holder: ShareListAdapter.ShareItemViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.itemClickListener?.invoke(adapter.items[holder.bindingAdapterPosition])
    }
}
