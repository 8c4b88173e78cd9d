package account.task

import account.AccountMe
import com.tormebex.account.view.AccountActivity
import com.tormebex.sports.android.R
import data.DataItem

/**
 * Kind 0 needs a ControllerHolder and a DataItem. Any other kind needs an AccountActivity and an
 * AccountMe. Other types throw ClassCastException.
 */
class DispatchRunnable(
	val kind: Int,
	val first: Any,
	val second: Any,
) : Runnable {

	override fun run() {
		when(kind) {
			0 -> { // 'holder', 'data item'
				val holder = first as ControllerHolder
				val item = second as DataItem
				// Waits until no other thread holds the item's lock
				synchronized(item) {}
				holder.controller.handleItem(item)
			}
			else -> { // 'action activity', 'me account'
				val it = first as AccountActivity
				val me = second as AccountMe
				// When there is no handle, only the account number is set.
				val ah = it.getActionBarHandle()
				ah?.setTitle(it.getString(R.string.account_menuGreeting, me.firstName))
				it.accountId.text = me.accountNumber
			}
		}
	}
}
