package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import app.sheet.success.CartBottomSheet
import app.sheet.success.CartItemView

/**
 * Lambda factory that constructs and configures a [CartItemView] for checkout.
 *
 * Captures the [Context] and the parent [CartBottomSheet]; the created [CartItemView]
 * gets a [CartSheetCheckoutAction] as its checkout callback.
 */
internal class CheckoutViewFactory(
    private val context: Context,
    private val sheet: CartBottomSheet
) : () -> CartItemView {

    /**
     * Constructs a new [CartItemView], wires its checkout callback, and returns it.
     */
    override fun invoke(): CartItemView =
        CartItemView(context, sheet.cart, sheet.cartItem, sheet.productInfo).apply {
            // Cart, item and product info are read from the sheet once, when the view is built.
            // The callback only keeps the sheet and dispatches on tap.
            onGoToCheckout = CartSheetCheckoutAction(sheet)
        }
}
