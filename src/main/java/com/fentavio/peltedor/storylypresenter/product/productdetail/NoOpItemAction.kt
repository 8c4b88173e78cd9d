/*
 * Handler that ignores its STRProductItem argument, null included, and returns Unit.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import com.fentavio.peltedor.data.managers.product.STRProductItem

/** No-op product handler. */
internal object NoOpItemAction : (STRProductItem?) -> Unit {
    override fun invoke(item: STRProductItem?) = Unit
}
