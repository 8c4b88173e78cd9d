/*
 * Turns an async layer's ready signal into a LayerContainer state update.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

class LayerReadyCallback(
	private val container: LayerContainer,
	private val layer: AsyncLayerView,
) : () -> Unit {

	override fun invoke() {
		// No index or media flag is passed, so both pending counts drop by one.
		container.updateLayerState(layer)
	}
}
