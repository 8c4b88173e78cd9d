/*
 * Asks the holder's textView() for its TextView on every call.
 */
package com.fentavio.peltedor.storylypresenter.cart

import android.widget.TextView

import cartitem.CartItemViewHolder

internal class CartTitleAccessor(private val holder:CartItemViewHolder): () -> TextView {

    override fun invoke(): TextView {
        return holder.textView()
    }
}
