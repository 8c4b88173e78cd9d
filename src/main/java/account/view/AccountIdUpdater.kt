/*
 * When run, resets the activity's action bar handle if there is one and shows the
 * unknown-account-id text.
 */
package account.view

import com.tormebex.account.view.AccountActivity
import com.tormebex.sports.android.R

class AccountIdUpdater(private val activity: AccountActivity) : Runnable {
    override fun run() {
        activity.actionBarHandle()?.reset()
        activity.accountId.text = activity.getString(R.string.account_unknownId)
    }
}
