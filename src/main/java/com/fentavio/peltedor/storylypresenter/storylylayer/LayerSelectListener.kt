/*
 * Forwards each selected value, possibly null, to updateLayerState for its stored page.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

internal class LayerSelectListener(private val layer: LayerContainer, private val item: LayerPage) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        layer.updateLayerState(item, value, true)
    }
}
