package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import cartlist.CartListView
import app.sheet.success.CartBottomSheet

/**
 * Kotlin lambda factory that builds and wires up the [CartListView] for the cart bottom sheet.
 *
 * When invoked, this constructs a new [CartListView], sets its `onUpdateCart` callback
 * to [CartItemUpdater], and returns the configured [CartListView].
 */
internal class CartListViewFactory(
    private val context: Context,
    private val sheet: CartBottomSheet
) : () -> CartListView {

    /**
     * Creates and returns a [CartListView] with its update-cart hook installed.
     */
    override fun invoke(): CartListView =
        CartListView(context, sheet.cart).apply {
            // `this` is the new list view, so update results are posted to the same view that
            // raised them.
            onUpdateCart = CartItemUpdater(sheet, this)
        }
}
