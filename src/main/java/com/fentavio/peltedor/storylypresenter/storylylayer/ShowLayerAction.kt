package com.fentavio.peltedor.storylypresenter.storylylayer

/**
 * Marks the container as started and invokes its impression callback.
 */
class ShowLayerAction(
    private val layerContainer: LayerContainer
) : () -> Unit {
    override fun invoke() {
        // isStarted is set before the callback runs, so the callback sees it true.
        layerContainer.isStarted = true
        layerContainer.onImpression.invoke()
    }
}
