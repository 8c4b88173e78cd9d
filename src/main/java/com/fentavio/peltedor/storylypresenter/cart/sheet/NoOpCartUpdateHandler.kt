package com.fentavio.peltedor.storylypresenter.cart.sheet

import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem

/**
 * A no-op implementation of the cart update callback,
 * used when no actual cart update behavior is needed.
 */
internal object NoOpCartUpdateHandler :
    (STRCartItem?, Int, (STRCart?) -> Unit, (STRCartEventResult) -> Unit) -> Unit {

    /**
     * Does nothing when called.
     *
     * @param cartItem The item to be updated (ignored).
     * @param quantity The new quantity (ignored).
     * @param updateCartResultHandler Success callback (ignored).
     * @param onFailure Failure callback (ignored).
     */
    override fun invoke(
        cartItem: STRCartItem?,
        quantity: Int,
        updateCartResultHandler: (STRCart?) -> Unit,
        onFailure: (STRCartEventResult) -> Unit
    ) {
    }
}
