/*
 * Holds the station button's views, handed in already found, so nothing is looked up here; getRoot
 * returns the root View passed to the constructor.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tormebex.radio.view.AnimatedEqualizerView

/** View binding of layout view_station_button. */
class StationButtonViewBinding(
    private val root: View,
    val animationView: AnimatedEqualizerView,
    val contentView: TextView,
    val loadingView: ProgressBar,
    val stationIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root
}
