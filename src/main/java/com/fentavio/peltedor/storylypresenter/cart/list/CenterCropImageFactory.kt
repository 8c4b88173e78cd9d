/*
 * Creates an ImageView that scales its image with center cropping, a new view on each invoke call.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.view.View
import android.widget.ImageView

internal class CenterCropImageFactory(
    private val context: Context
) : () -> View {
    override fun invoke(): View {
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
}
