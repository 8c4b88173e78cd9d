/*
 * Creates a new horizontal LinearLayout on each call from the holder's container context, with its
 * children centered vertically.
 */
package com.fentavio.peltedor.storylypresenter.cart

import android.view.Gravity
import android.widget.LinearLayout

import cartitem.CartItemViewHolder

internal class CartLinearLayoutFactory(
    private val holder: CartItemViewHolder
): () -> LinearLayout {

    override fun invoke(): LinearLayout {
        return LinearLayout(holder.containerView.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
    }
}
