package com.fentavio.peltedor.storylypresenter.cart.sheet

import cartlist.CartListView
import app.sheet.success.CartBottomSheet
import com.fentavio.peltedor.data.managers.product.STRCart
import events.CartResultEvent

/**
 * Lambda that handles a successful [STRCart] result and updates the UI on the main thread.
 *
 * Takes:
 *  - [listView]: the [CartListView] to post UI updates to.
 *  - [sheet]: the parent [CartBottomSheet].
 *  - [onComplete]: a callback handed on to the posted [CartResultEvent].
 */
internal class CartResultHandler(
    private val listView: CartListView,
    private val sheet: CartBottomSheet,
    private val onComplete: () -> Unit
) : (STRCart?) -> Unit {
    /**
     * Handles the [cart] result—creating a [CartResultEvent] and posting it
     * to [listView]’s message queue.
     */
    override fun invoke(cart: STRCart?) {
        // Posted so the UI update runs on the UI thread whatever thread the result arrives on. A
        // null cart is passed on as is.
        listView.post(
            CartResultEvent(
                1,
                cart,
                sheet,
                onComplete
            )
        )
    }
}
