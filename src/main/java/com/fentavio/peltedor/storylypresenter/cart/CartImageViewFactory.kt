package com.fentavio.peltedor.storylypresenter.cart

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView as q_2

import cartitem.CartItemViewHolder

import imagetint.ImageTint

import com.tormebex.sports.android.R

internal class CartImageViewFactory(private val holder: CartItemViewHolder): () -> q_2 {

    /**
     * Each call returns a new center-cropped basket icon.
     */
    override fun invoke(): q_2 {
        return q_2(holder.containerView.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.st_basket)
            // The black tint is fixed and does not follow the theme.
            ImageTint.setTintList(this, ColorStateList.valueOf(Color.BLACK))
        }
    }
}
