/*
 * Callback that does nothing, for use wherever a () -> Unit is required.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

/** No-op callback. */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
