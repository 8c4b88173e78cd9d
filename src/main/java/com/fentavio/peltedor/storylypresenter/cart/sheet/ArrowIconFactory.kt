package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.tormebex.sports.android.R

/**
 * Factory to create a styled arrow icon view ([AppCompatImageView]).
 *
 * Sets a right arrow icon with a white tint and fit-to-bounds scale type.
 */
internal class ArrowIconFactory(private val context: Context) : () -> AppCompatImageView {

    /**
     * Creates a customized [AppCompatImageView] instance representing an arrow icon.
     *
     * @return A styled [AppCompatImageView] instance.
     */
    override fun invoke(): AppCompatImageView {
        return AppCompatImageView(context).apply {
            // FIT_XY stretches the arrow to the view's bounds without keeping aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.st_right_arrow_icon)
            // SRC_IN keeps the drawable's alpha shape but paints it white, whatever its source
            // colors.
            setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
    }
}
