/*
 * Starts a 400 ms fade to full transparency on the layer view stored under the item's id, hands
 * that view and the container to a FadeOutListener, and removes the entry from the map.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import com.fentavio.peltedor.data.PeltedorLayerItem
import app.peltedor.layer.BaseLayerView
import layerview.FadeOutListener

/**
 * Fades out the item view and removes it from the [layers] pool.
 */
class FadeOutLayerRemoval(
    private val peltedorLayerItem: PeltedorLayerItem,
    private val container: LayerContainer
) : (MutableMap<String, BaseLayerView>) -> Unit {
    override fun invoke(layers: MutableMap<String, BaseLayerView>) {
        val removedLayer = layers[peltedorLayerItem.id]
        removedLayer?.let {
            it.animate()
                .alpha(0f)
                .setDuration(400)
                .setListener(
                    FadeOutListener(
                        view = it,
                        container = container
                    )
                )
        }
        // The entry is removed at once while the fade still runs; a missing id skips the
        // animation, and the removal then does nothing.
        layers.remove(peltedorLayerItem.id)
    }
}
