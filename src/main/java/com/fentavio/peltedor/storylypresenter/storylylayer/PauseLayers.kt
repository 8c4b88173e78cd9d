/*
 * Pauses every direct child of the container's layout that implements PausableLayerView and leaves
 * all other children untouched.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import androidx.core.view.children

class PauseLayers(
	private val container: LayerContainer
) : () -> Unit {

	override fun invoke() {
		container.layout.children
			.forEach { view ->
				if (view is PausableLayerView) {
					view.pause()
				}
			}
	}
}
