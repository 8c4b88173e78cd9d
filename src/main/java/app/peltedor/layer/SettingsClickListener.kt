/*
 * Click listener keyed on type: 0 passes an action button layer's item to its click callback, and
 * every value other than 0 and 1 runs the notification settings contract held by the fragment's
 * presenter.
 */
package app.peltedor.layer

import android.view.View
import com.fentavio.peltedor.storylypresenter.storylylayer.ActionButtonLayer
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.tormebex.nsdk.push.settings.view.NotificationSettingsFragment
import settings.NotificationSettingsContract

class SettingsClickListener(val type: Int, val target: Any): View.OnClickListener {
    override fun onClick(it: View) {
        when(type){
            0 -> {
                val layer = target as ActionButtonLayer
                layer.onUserActionClick.invoke(layer.peltedorLayerItem)
            }
            1->{
                // only the type check is left for this case
                target as StyledPlayerControlView

            }
            else ->{
                val fragment = target as NotificationSettingsFragment
                (fragment.presenter.value as NotificationSettingsContract).execute()
            }
        }
    }
}
