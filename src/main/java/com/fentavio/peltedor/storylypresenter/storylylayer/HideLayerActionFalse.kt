/*
 * Reports the image layer to the container's layer counters with hasLoaded set to false.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

class HideLayerActionFalse(
    private val layerContainer: LayerContainer,
    private val nativeLayer: ImageLayerView
) : () -> Unit {
    override fun invoke() {
        layerContainer.updateLayerCounters(nativeLayer, hasLoaded = false)
    }
}
