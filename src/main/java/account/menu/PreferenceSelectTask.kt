/*
 * Applies the stored preference to the layout when the posted task runs. It shows the preference's
 * label, checks the radio button at the given index, and only after that registers the layout as
 * the group's check listener.
 */
package account.menu

import appcontext.AppContextHolder
import android.widget.RadioButton
import auth.login.PrefSpecs
import app.resources.ResourceUtils

class PreferenceSelectTask(val view: LoginPreferenceLayout, val preferenceSpec: PrefSpecs, val index: Int): Runnable {
    override fun run() {
        val prefId = ResourceUtils.getResourceId(view.context, preferenceSpec.name, "string")
        view.currentPreference.text = AppContextHolder.context.getString(prefId)
        (view.loginPreferenceSelector.getChildAt(index) as RadioButton).isChecked = true
        // Listen only after the initial selection so it isn't reported as a change
        view.loginPreferenceSelector.setOnCheckedChangeListener(view)
    }
}
