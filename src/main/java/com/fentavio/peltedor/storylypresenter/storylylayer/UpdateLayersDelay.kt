/*
 * Passes the delay fixed at construction to updateDelay on every layer view in the map.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.layer.BaseLayerView

class UpdateLayersDelay(private val delay: Long) : (MutableMap<String, BaseLayerView>) -> Unit {
    override fun invoke(layers: MutableMap<String, BaseLayerView>) {
        layers.forEach { (_, itemView) ->
            itemView.updateDelay(delay)
        }
    }
}
