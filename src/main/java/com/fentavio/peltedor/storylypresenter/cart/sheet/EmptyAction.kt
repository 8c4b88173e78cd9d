package com.fentavio.peltedor.storylypresenter.cart.sheet

/**
 * An empty action implementation that performs nothing when invoked.
 *
 * Useful as a placeholder or default action when no specific behavior is required.
 */
internal object EmptyAction : () -> Unit {
    /**
     * Does nothing and returns Unit, so repeated calls have no effect.
     */
    override fun invoke() {
        // intentionally no-op
    }
}
