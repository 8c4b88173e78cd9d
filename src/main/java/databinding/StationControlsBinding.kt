/*
 * Looks up each station control by id under the given root once, when the binding is constructed.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tormebex.sports.android.R

/** View binding of layout station_controls. */
class StationControlsBinding(private val root: View) : ViewBinding {
    /**
     * A missing id gives null, which fails here because the properties are non-null.
     */
    val radioPlayStopButton: ImageView = root.findViewById(R.id.radio_play_stop_button)
    val radioChannelPlayed: TextView = root.findViewById(R.id.radio_channel_played)
    val radioBettingButton: Button = root.findViewById(R.id.radio_betting_button)
    val radioButtonGroup: LinearLayout = root.findViewById(R.id.radio_button_group)

    override fun getRoot(): View = root
}
