/*
 * Reports the text layer to the container's layer counters, leaving hasLoaded at its default.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

class HideLayerAction(
    private val layerContainer: LayerContainer,
    private val textLayer: TextLayerView
) : () -> Unit {
    override fun invoke() {
        layerContainer.updateLayerCounters(textLayer)
    }
}
