/*
 * Reports the video layer to the container's layer counters with hasLoaded set to false.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

class HideItemAction(
    private val layerContainer: LayerContainer,
    private val videoLayer: VideoLayerView
) : () -> Unit {
    override fun invoke() {
        layerContainer.updateLayerCounters(videoLayer, hasLoaded = false)
    }
}
