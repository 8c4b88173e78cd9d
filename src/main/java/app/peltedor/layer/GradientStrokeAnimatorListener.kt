/*
 * Animator listener whose only work is done at start: it fills the drawable with the given color
 * and draws a stroke around it. End, cancel and repeat do nothing.
 */
package app.peltedor.layer

import android.animation.Animator
import android.graphics.drawable.GradientDrawable
import com.fentavio.peltedor.config.styling.PeltedorColor
import com.fentavio.peltedor.storylypresenter.storylylayer.ButtonLayer
import kotlin.math.ceil

class GradientStrokeAnimatorListener(private val drawable: GradientDrawable?, private val color: Int, private val layer: ButtonLayer) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        drawable?.setColor(color)
        drawable?.apply {
            // Stroke width is rounded up to whole pixels, e.g. 2.3 becomes 3. A custom layer color
            // wins; otherwise the "Dark" theme picks one preset color and any other theme the
            // other.
            setStroke(
                ceil(ButtonLayer.strokeWidth(layer)).toInt(),
                (layer.peltedorLayer.customColor
                    ?: (if (layer.peltedorLayer.theme() == "Dark") {
                        PeltedorColor.COLOR_424242
                    } else {
                        PeltedorColor.COLOR_E0E0E0
                    }).toColor()).color
            )
        }
    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
