/*
 * Binds the radio player screen: inflate builds the layout with no parent, and the constructor
 * looks up each view by id, so every property is set once when the binding is made.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tormebex.sports.android.R

/** View binding of layout activity_radio_player. */
class ActivityRadioPlayerBinding private constructor(private val root: LinearLayout) : ViewBinding {
    val radioScreenCloseButton: ImageView = root.findViewById(R.id.radio_screen_close_button)
    val radioBannerImage: ImageView = root.findViewById(R.id.radio_banner_image)
    val radioBannerAutoscrollTextview: TextView = root.findViewById(R.id.radio_banner_autoscroll_textview)
    /**
     * The station controls are an included layout, bound by wrapping its root view in a binding of
     * their own.
     */
    val stationControls: StationControlsBinding = StationControlsBinding(root.findViewById(R.id.station_controls))

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRadioPlayerBinding =
            ActivityRadioPlayerBinding(inflater.inflate(R.layout.activity_radio_player, null, false) as LinearLayout)
    }
}
