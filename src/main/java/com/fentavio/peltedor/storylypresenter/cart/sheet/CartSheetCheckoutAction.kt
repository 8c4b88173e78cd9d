package com.fentavio.peltedor.storylypresenter.cart.sheet

import app.sheet.success.CartBottomSheet

/**
 * Kotlin lambda that forwards a click on the checkout button inside a
 * `CartItemView` back into [CartBottomSheet]’s action dispatcher.
 *
 * It is set as the view's `onGoToCheckout` callback and sends
 * [CartSheetAction.WithGoToCheckout] to the sheet.
 */
internal class CartSheetCheckoutAction(private val sheet: CartBottomSheet) : () -> Unit {

    /**
     * Invoked when the user taps the checkout button in a cart item view.
     * Emits a `WithGoToCheckout` action through [CartBottomSheet.dispatchAction].
     */
    override fun invoke() {
        // Holds no state of its own, so every tap sends the same WithGoToCheckout action again,
        // and repeated taps dispatch it repeatedly.
        sheet.dispatchAction(CartSheetAction.WithGoToCheckout)
    }
}
