/*
 * Forwards a tap on the cancel button to the dialog's current callback, doing nothing while none
 * is set.
 */
package account2

import android.view.View

class ForgetMeCancelListener(private val fragment: ForgetMeDialogFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.listener?.onCancel()
    }
}
