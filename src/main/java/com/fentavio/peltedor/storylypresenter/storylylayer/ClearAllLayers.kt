/*
 * Calls clearViews on every layer view in the map and leaves the map's entries in place.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.layer.BaseLayerView

object ClearAllLayers : (MutableMap<String, BaseLayerView>) -> Unit {
    override fun invoke(layers: MutableMap<String, BaseLayerView>) {
        layers.forEach { (_, itemView) ->
            itemView.clearViews()
        }
    }
}
