/*
 * Returns whatever TextView the holder's textView() gives, asking again on each call.
 */
package com.fentavio.peltedor.storylypresenter.cart

import android.widget.TextView

import cartitem.CartItemViewHolder

internal class CartSubtitleAccessor(
    private val holder: CartItemViewHolder
): () -> TextView {

    override fun invoke(): TextView {
        return holder.textView()
    }
}
