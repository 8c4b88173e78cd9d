package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.tormebex.sports.android.R

/**
 * Lambda factory that builds the error‐icon view for a cart sheet error state.
 *
 * This class acts as a factory for creating a pre‐configured [AppCompatImageView]
 * with the “round error” drawable stretched to fill its bounds.
 */
internal class ErrorIconFactory(private val context: Context) : () -> AppCompatImageView {
    /**
     * Creates and returns a new [AppCompatImageView] displaying the error icon.
     *
     * @return a configured [AppCompatImageView].
     */
    override fun invoke(): AppCompatImageView = AppCompatImageView(context).apply {
        setImageResource(R.drawable.st_round_error)
        // FIT_XY stretches the drawable to the view's bounds without keeping aspect ratio, so a
        // round icon needs a square view.
        scaleType = ImageView.ScaleType.FIT_XY
    }
}
