package com.fentavio.peltedor.storylypresenter.cart.sheet

import cartlist.CartListView
import app.sheet.success.CartBottomSheet
import cartsheet.CartErrorHandler
import com.fentavio.peltedor.data.managers.product.STRCartEventResult

/**
 * Lambda that handles a [STRCartEventResult] outcome from a cart event and
 * updates the UI on the main thread.
 *
 * Accepts:
 *  - [listView]: the [CartListView] to post UI updates to.
 *  - [sheet]: the parent [CartBottomSheet].
 *  - [onComplete]: a callback handed on to the posted [CartErrorHandler].
 */
internal class CartEventResultHandler(
    private val listView: CartListView,
    private val sheet: CartBottomSheet,
    private val onComplete: () -> Unit
) : (STRCartEventResult) -> Unit {

    /**
     * Handles the [result] of a cart event—creating a [CartErrorHandler]
     * and posting it to [listView]’s message queue.
     */
    override fun invoke(result: STRCartEventResult) {
        // View.post queues CartErrorHandler on the UI thread. It can be called from any thread,
        // and the handler always runs later rather than during this call.
        listView.post(
            CartErrorHandler(
                cartEventResult = result,
                sheet = sheet,
                onComplete = onComplete
            )
        )
    }
}
