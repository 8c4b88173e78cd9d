/*
 * Creates a new image view showing the round error drawable on each call, where FIT_XY stretches
 * the image to fill the view's bounds regardless of its aspect ratio.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.tormebex.sports.android.R

/** Factory function that creates a [AppCompatImageView] showing the error icon. */
internal class ErrorImageViewFactory(private val context: Context) : () -> AppCompatImageView {

    override fun invoke(): AppCompatImageView {
        return AppCompatImageView(context).apply {
            setImageResource(R.drawable.st_round_error)
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }
}
