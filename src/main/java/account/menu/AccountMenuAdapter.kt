/*
 * Feeds account menu entries into a RecyclerView and picks a holder per entry type.
 * Login-preference entries get an expandable holder wrapping a new LoginPreferenceLayout, and all
 * other types get an inflated standard row. Binding hands each holder its position, its entry and
 * the current click listener, which is a no-op until one is assigned.
 */
package account.menu

import account.menu2.AccountEntry
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormebex.config.model.AccountEntryType
import com.tormebex.sports.android.R
import account.menu.viewholder.AccountEntryViewHolder
import account.menu.viewholder.BaseAccountViewHolder
import account.menu.viewholder.ExpandableAccountViewHolder

internal class AccountMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter is the default one, so assigning a new list sends no change notification by
     * itself.
     */
    var entries: List<AccountEntry> = emptyList()

    var entryListener: EntryClickListener = NoOpEntryListener

    override fun getItemCount() = entries.size

    /**
     * The id is derived from the title's hash, so entries with equal titles get equal ids.
     */
    override fun getItemId(position: Int): Long {
        return entries[position].title.hashCode().toLong()
    }

    /**
     * The enum ordinal is the view type; onCreateViewHolder maps it back by ordinal.
     */
    override fun getItemViewType(position: Int): Int {
        return entries[position].accountEntryType.ordinal
    }

    /**
     * The cast assumes every holder from onCreateViewHolder is a BaseAccountViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseAccountViewHolder).bind(position, entries[position], entryListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This reverses getItemViewType: for example, an entry whose type has ordinal 2 arrives as
        // viewType 2 and maps back to values()[2].
        return when (AccountEntryType.values()[viewType]) {
            // Each expandable holder gets its own freshly built LoginPreferenceLayout, and with it
            // its own presenter.
            AccountEntryType.LOGIN_PREFERENCE -> ExpandableAccountViewHolder(
                    parent as RecyclerView,
                    LoginPreferenceLayout(parent.context)
            )
            else -> AccountEntryViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_account_menu_entry, parent, false) as ViewGroup)
        }
    }

    /**
     * As the default, this lets bind always receive a listener instead of null.
     */
    object NoOpEntryListener : EntryClickListener {
        override fun onEntryClick(accountEntry: AccountEntry) = Unit
    }

    interface EntryClickListener {
        fun onEntryClick(accountEntry: AccountEntry)
    }
}
