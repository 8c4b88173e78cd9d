/*
 * Passes the position fixed at construction to updateTime on every layer view in the map.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.layer.BaseLayerView

class UpdateLayersTime(private val position: Long) : (MutableMap<String, BaseLayerView>) -> Unit {
    override fun invoke(layers: MutableMap<String, BaseLayerView>) {
        layers.forEach { (_, itemView) ->
            itemView.updateTime(position)
        }
    }
}
