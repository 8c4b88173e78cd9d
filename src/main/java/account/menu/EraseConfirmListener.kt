/*
 * Handles the dialog's positive button. A pending preference is resolved with ClearAction(false)
 * and then forgotten; with none pending, nothing happens.
 */
package account.menu

import android.content.DialogInterface
import auth.login.PreferenceAction

internal class EraseConfirmListener(val view: LoginPreferenceLayout) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        (view.presenter).run {
            val p = currentPreference ?: return
            handleEvent(preferenceChangeHandler.resolve(p, PreferenceAction.ClearAction(false)))
            currentPreference = null
        }
    }
}
