package com.fentavio.peltedor.storylypresenter.cart.sheet

import cartlist.CartListView
import app.sheet.success.CartBottomSheet
import com.fentavio.peltedor.data.managers.product.STRCartItem

/**
 * Lambda used to update a cart item within the [CartBottomSheet].
 *
 * It wraps the lifecycle:
 * - Sets the sheet's list view state to `Loading`
 * - Creates result and error handler callbacks
 * - Delegates to the sheet's onUpdateCart handler
 *
 * @param sheet The parent [CartBottomSheet] holding the list view and cart logic.
 * @param listView The [CartListView] that renders the list itself.
 */
internal class CartItemUpdater(
    private val sheet: CartBottomSheet,
    private val listView: CartListView
) : (STRCartItem?, Int, () -> Unit) -> Unit {

    /**
     * Invokes the update logic when a cart item is changed.
     *
     * @param cartItem The cart item being updated.
     * @param quantity The new quantity to apply.
     * @param onComplete Callback handed to both the result and the error handler.
     */
    override fun invoke(
        cartItem: STRCartItem?,
        quantity: Int,
        onComplete: () -> Unit
    ) {
        // Loading is set before the request so the list shows progress at once. It targets
        // sheet.listView, not the listView held here.
        sheet.listView.state = CartItemState.Loading

        val resultHandler = CartResultHandler(
            listView = listView,
            sheet = sheet,
            onComplete = onComplete
        )
        val errorHandler = CartEventResultHandler(
            listView = listView,
            sheet = sheet,
            onComplete = onComplete
        )

        // With no onUpdateCart nothing is sent, so neither handler runs, onComplete is never
        // called and the list stays in Loading.
        sheet.onUpdateCart?.invoke(
            cartItem,
            quantity,
            resultHandler,
            errorHandler
        )
    }
}
