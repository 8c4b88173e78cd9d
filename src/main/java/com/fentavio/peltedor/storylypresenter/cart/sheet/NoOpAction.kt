package com.fentavio.peltedor.storylypresenter.cart.sheet

/**
 * A no-op lambda implementation representing an empty action.
 *
 * Use in scenarios where an action is required but no real behavior is intended.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Returns Unit at once, with no side effects however often called.
     */
    override fun invoke() = Unit
}
