/*
 * Forwards a click on a menu row to the adapter's entry listener, passing the entry captured at
 * construction rather than anything read from the clicked view.
 */
package account.menu.viewholder

import account.menu.AccountMenuAdapter.EntryClickListener
import account.menu2.AccountEntry
import android.view.View

internal class AccountEntryClickListener(val onAccountMenuEntryClickedListener: EntryClickListener,
                                         val accountEntry: AccountEntry) : View.OnClickListener {

    override fun onClick(v: View) {
        onAccountMenuEntryClickedListener.onEntryClick(accountEntry)
    }
}
