/*
 * One shared AutofillCallback that attaches to and detaches from the AutofillManager of an
 * AutofillHolder; its event handler only forwards to the base class.
 */
package app.autofill

import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
object AutofillEventListener : AutofillManager.AutofillCallback() {
    /**
     * Pair with unregisterFrom on the same holder, since this one object serves every
     * registration.
     */
    fun registerWith(autofill: AutofillHolder) {
        autofill.autofillManager.registerCallback(this)
    }

    fun unregisterFrom(autofill: AutofillHolder) {
        autofill.autofillManager.unregisterCallback(this)
    }

    override fun onAutofillEvent(view: View, childId: Int, eventType: Int) {
        super.onAutofillEvent(view, childId, eventType)
    }
}
