/*
 * Forwards each click on its attached view to the activity presenter's onAccountClicked.
 */
package account.view

import android.view.View
import com.tormebex.account.view.AccountActivity

class AccountClickListener(private val activity: AccountActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.presenter.onAccountClicked()
    }
}
