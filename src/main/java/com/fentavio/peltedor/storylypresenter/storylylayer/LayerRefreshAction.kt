/*
 * Deferred call that passes its stored action to updateLayerCounters when invoked.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

internal class LayerRefreshAction(private val layer: LayerContainer, private val item: PendingLayerAction) : () -> Unit {
    override fun invoke() {
        layer.updateLayerCounters(item)
    }
}
