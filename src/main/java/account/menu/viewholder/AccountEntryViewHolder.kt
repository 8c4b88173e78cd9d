/*
 * Binds one account menu row by looking up the entry's icon and title as resource names, with no
 * icon or the raw title text as fallbacks, and makes the whole row clickable.
 */
package account.menu.viewholder

import account.menu.AccountMenuAdapter.EntryClickListener
import account.menu2.AccountEntry
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.utils.ResourceUtils
import com.tormebex.sports.android.R

internal open class AccountEntryViewHolder(val container: ViewGroup)
    : BaseAccountViewHolder(container) {

    val icon: ImageView = container.findViewById(R.id.accountEntry_icon)
    val text: TextView = container.findViewById(R.id.accountEntry_text)

    override fun bind(position: Int, accountEntry: AccountEntry, onAccountMenuEntryClickedListener: EntryClickListener) {
        val context = text.context
        // A result of 0 means no such resource, so a missing drawable clears the icon rather than
        // leaving a recycled row showing the previous entry's image.
        val resId = ResourceUtils.getResourceId(context, accountEntry.iconUrl, "drawable")
        val resTextId = ResourceUtils.getResourceId(context, accountEntry.title, "string")
        if (resId != 0) {
            icon.setImageResource(ResourceUtils.getResourceId(context, accountEntry.iconUrl, "drawable"))
        } else {
            icon.setImageDrawable(null)
        }
        // When the title is not the name of a string resource, it is shown as it stands.
        if (resTextId == 0) {
            text.text = accountEntry.title
        } else {
            text.setText(resTextId)
        }
        val clickListener = AccountEntryClickListener(onAccountMenuEntryClickedListener, accountEntry)
        container.setOnClickListener(clickListener)
    }

}
