package com.fentavio.peltedor.storylypresenter.product.productdetail

import com.fentavio.peltedor.data.managers.product.STRProductItem

/** No-op handler taking a product, a quantity and two callbacks. */
internal object NoOpVariantAction : (STRProductItem, Int, Function1<*, *>, Function1<*, *>) -> Unit {
    /**
     * All arguments are ignored, and neither callback is ever invoked.
     */
    override fun invoke(item: STRProductItem, quantity: Int, onSuccess: Function1<*, *>, onFailure: Function1<*, *>) = Unit
}
