/*
 * Creates a new basket icon view on each call from the holder's container context, tinted black
 * through ImageTint.
 */
package com.fentavio.peltedor.storylypresenter.cart

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import cartitem.CartItemViewHolder

import imagetint.ImageTint

import com.tormebex.sports.android.R

internal class CartImageViewFactory(private val holder: CartItemViewHolder): () -> AppCompatImageView {

    override fun invoke(): AppCompatImageView {
        return AppCompatImageView(holder.containerView.context).apply {
            // CENTER_CROP scales the basket to fill the view and crops any overflow instead of
            // leaving empty bands.
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.st_basket)
            ImageTint.setTintList(this, ColorStateList.valueOf(Color.BLACK))
        }
    }
}
