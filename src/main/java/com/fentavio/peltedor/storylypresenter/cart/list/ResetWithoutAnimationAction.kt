/*
 * When invoked, resets the CartItemViewFactory in UpdateMode.Default without animation.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

internal class ResetWithoutAnimationAction(
    private val presenter: CartItemViewFactory
): () -> Unit {

    override fun invoke() {
        presenter.reset(UpdateMode.Default, animate = false)
    }
}
