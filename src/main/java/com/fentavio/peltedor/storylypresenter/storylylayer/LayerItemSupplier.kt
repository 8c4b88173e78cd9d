/*
 * Returns the container's snapshot each time it is called.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

internal class LayerItemSupplier(private val layer: LayerContainer) : () -> Any? {
    override fun invoke(): Any? {
        return layer.captureSnapshot()
    }
}
