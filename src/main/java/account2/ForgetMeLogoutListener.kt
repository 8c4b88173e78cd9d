/*
 * Forwards a tap on the logout button to the callback's onConfirm, doing nothing while none is
 * set.
 */
package account2

import android.view.View

class ForgetMeLogoutListener(private val fragment: ForgetMeDialogFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.listener?.onConfirm()
    }
}
