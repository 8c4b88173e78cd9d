/*
 * Builds the close icon view on each call, and a tap on it runs a DismissClickListener bound to
 * the shared ProductDetailView.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.tormebex.sports.android.R
import productdetail.DismissClickListener
import productdetail.ProductDetailView

/** Factory function that creates the dismiss [AppCompatImageView] with its click listener. */
internal class DismissButtonFactory(
    private val context: Context,
    private val detailView: ProductDetailView,
) : () -> AppCompatImageView {

    override fun invoke(): AppCompatImageView {
        val button = AppCompatImageView(context)
        button.scaleType = ImageView.ScaleType.CENTER_CROP
        button.setImageResource(R.drawable.st_dismiss)
        // Each button gets its own listener instance, and every instance holds the same
        // detailView.
        button.setOnClickListener(DismissClickListener(0, detailView))
        return button
    }
}
