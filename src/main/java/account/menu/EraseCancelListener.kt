/*
 * Handles the dialog's negative button. It forgets the pending preference and passes the stored
 * preference to the presenter with a ResetAction.
 */
package account.menu

import android.content.DialogInterface
import auth.login.PreferenceAction

internal class EraseCancelListener(val view: LoginPreferenceLayout) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        (view.presenter).run {
            currentPreference = null
            handleEvent(preferenceChangeHandler.resolve(loginPreferenceRepository.get(), PreferenceAction.ResetAction))
        }
    }
}
