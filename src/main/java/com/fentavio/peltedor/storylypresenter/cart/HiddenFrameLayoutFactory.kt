/*
 * Creates an empty FrameLayout with visibility GONE, so it takes no layout space until it is
 * shown.
 */
package com.fentavio.peltedor.storylypresenter.cart

import android.view.View
import android.widget.FrameLayout

import cartitem.CartItemViewHolder

internal class HiddenFrameLayoutFactory(
    private val holder: CartItemViewHolder
): () -> View {

    override fun invoke(): View {
        return FrameLayout(holder.containerView.context).apply {
            visibility = View.GONE
        }
    }
}
