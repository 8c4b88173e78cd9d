/*
 * Builds a full-width, horizontal station button by inflating its layout into itself and binding
 * the equalizer animation, label, progress spinner and icon by hand. The binding is created only
 * after every child has been found, so a missing view stops construction with that view's resource
 * name. updateSelectionState stops the equalizer and hides the animation and the spinner. It then
 * tints the icon radio blue when the label is selected and white otherwise.
 */
package radio.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.tormebex.radio.view.AnimatedEqualizerView
import com.tormebex.sports.android.R
import databinding.StationButtonViewBinding as StationButtonBinding

class StationButtonView(
    @DrawableRes iconRes: Int,
    context: Context,
    text: String
) :
    LinearLayout(context) {
    val binding: StationButtonBinding

    init {
        // Inflating with this as the root attaches the layout's children directly to the button,
        // and the child lookups below depend on that.
        LayoutInflater.from(context).inflate(R.layout.view_station_button, this)
        // Fails on the first view of the layout that cannot be found
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
        val animationView = ViewBindings.findChildViewById<AnimatedEqualizerView>(this, R.id.animation_view)
            ?: missingView(R.id.animation_view)
        val contentView = ViewBindings.findChildViewById<TextView>(this, R.id.content_view)
            ?: missingView(R.id.content_view)
        val loadingView = ViewBindings.findChildViewById<ProgressBar>(this, R.id.loading_view)
            ?: missingView(R.id.loading_view)
        val stationIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.station_icon)
            ?: missingView(R.id.station_icon)
        binding = StationButtonBinding(this, animationView, contentView, loadingView, stationIcon)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.radio_button_background)
        orientation = HORIZONTAL
        binding.stationIcon.setImageResource(iconRes)
        // The equalizer starts hidden, and no code in this class makes it visible again.
        binding.animationView.visibility = View.INVISIBLE
        binding.contentView.text = text
    }

    fun updateSelectionState() {
        binding.animationView.autoStart = false
        binding.animationView.waveAnimator.pause()
        binding.animationView.resetAnimator.start()
        binding.animationView.visibility = View.INVISIBLE
        binding.loadingView.visibility = View.GONE
        binding.stationIcon.setColorFilter(
            when (binding.contentView.isSelected) {
                true -> ContextCompat.getColor(context, R.color.radio_blue)
                false -> Color.WHITE
            }
        )
    }
}
