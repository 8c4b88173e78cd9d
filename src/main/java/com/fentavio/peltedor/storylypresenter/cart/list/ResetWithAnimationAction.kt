/*
 * When invoked, resets the CartItemViewFactory in UpdateMode.Default with animation.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

internal class ResetWithAnimationAction(
    private val presenter: CartItemViewFactory
): () -> Unit {

    override fun invoke() {
        presenter.reset(UpdateMode.Default, animate = true)
    }
}
