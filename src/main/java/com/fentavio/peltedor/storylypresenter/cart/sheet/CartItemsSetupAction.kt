package com.fentavio.peltedor.storylypresenter.cart.sheet

import app.sheet.success.CartBottomSheet
import com.fentavio.peltedor.data.managers.product.STRCartItem

/**
 * Lambda representing the action to setup cart items in the UI.
 *
 * When invoked, it passes [items] to the `setup` of the sheet's cart items view.
 *
 * @param sheet The [CartBottomSheet] that contains the cart items view.
 * @param items The list of [STRCartItem]s to be displayed in the cart.
 */
internal class CartItemsSetupAction(
    private val sheet: CartBottomSheet,
    private val items: List<STRCartItem>
) : () -> Unit {

    /**
     * Invokes the setup of the cart items view with the provided list of items.
     */
    override fun invoke() {
        // Forwards the list captured at construction. An empty list is passed to setup unchanged.
        sheet.cartItemsView.setup(items)
    }
}
