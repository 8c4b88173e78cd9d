package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.tormebex.sports.android.R

/**
 * Lambda factory that creates and configures an [AppCompatImageView] to display a basket icon.
 *
 * Applies a black tint to the image using [PorterDuff.Mode.SRC_IN].
 *
 * @property context The [Context] used to create the [AppCompatImageView].
 */
internal class BasketIconFactory(private val context: Context) : () -> AppCompatImageView {

    /**
     * Builds a configured [AppCompatImageView] displaying the basket icon.
     *
     * @return A styled [AppCompatImageView] instance with a basket icon and fit-to-bounds scaling.
     */
    override fun invoke(): AppCompatImageView {
        return AppCompatImageView(context).apply {
            setImageResource(R.drawable.st_basket)
            // FIT_XY stretches the basket to the view's bounds without keeping aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            // SRC_IN keeps only the drawable's shape, painting every opaque pixel black.
            setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        }
    }
}
