package com.tormebex.sitestatus.journey

/**
 * A no-op callback that does nothing and returns `Unit` when invoked.
 */
public object LaunchIfNeededNoOp1 : () -> Unit {
    /**
     * One shared instance for callers that need no callback action.
     */
    override fun invoke() {}
}
