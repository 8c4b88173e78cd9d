/*
 * Common base for account menu row holders, so the adapter can bind any row type through one call
 * that takes the position, entry and click listener.
 */
package account.menu.viewholder

import account.menu.AccountMenuAdapter.EntryClickListener
import account.menu2.AccountEntry
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class BaseAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int, accountEntry: AccountEntry, onAccountMenuEntryClickedListener: EntryClickListener)
}
