/*
 * Extends the account row with a radio group of options, which is shown or hidden from an expanded
 * flag kept as a view tag, and gives the row a click that toggles that flag.
 */
package account.menu.viewholder

import account.menu.AccountMenuAdapter.EntryClickListener
import account.menu.LoginPreferenceLayout
import account.menu2.AccountEntry
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormebex.sports.android.R
import java.lang.ref.WeakReference

internal class ExpandableAccountViewHolder(recyclerView: RecyclerView, itemView: LoginPreferenceLayout)
    : AccountEntryViewHolder(itemView) {

    /**
     * Weak so the holder does not keep the list alive; the chevron listener reads it on each
     * click.
     */
    val recyclerViewRef = WeakReference(recyclerView)
    val optionsGroup: RadioGroup = itemView.findViewById(R.id.accountEntry_options)

    override fun bind(position: Int, accountEntry: AccountEntry, onAccountMenuEntryClickedListener: EntryClickListener) {
        super.bind(position, accountEntry, onAccountMenuEntryClickedListener)
        val newValue = itemView.getTag(R.id.tag_expanded)
        // A row with no tag yet starts collapsed.
        val expanded = if (newValue != null) itemView.getTag(R.id.tag_expanded) as Boolean else false
        itemView.isActivated = expanded
        val visibility = if (!expanded) View.GONE else View.VISIBLE
        optionsGroup.visibility = visibility
        val clickListener = ExpandChevronClickListener(this, position)
        // This is set after super.bind, so it replaces the entry click listener, and tapping the
        // row toggles expansion instead of reporting the entry.
        container.setOnClickListener(clickListener)
    }

}
