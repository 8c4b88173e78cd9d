/*
 * Click listener whose action is chosen by kind. Any nonzero kind forwards the click to the
 * presenter of a NotificationSettingsFragment payload.
 */
package app.tasks

import android.view.View
import com.google.android.exoplayer2.ui.d_2
import com.tormebex.nsdk.push.settings.view.NotificationSettingsFragment

class ClickHandler(
    val kind: Int,
    val payload: Any) : View.OnClickListener{

    override fun onClick(v: View?) {
        // The clicked View is unused; only kind and payload decide the behaviour.
        when(kind) {
            0 -> payload as d_2
            else -> (payload as NotificationSettingsFragment).presenter.value.onClicked()
        }
    }
}
