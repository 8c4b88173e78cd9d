/*
 * Calls resume on every layer view in the map; an empty map does nothing.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.layer.BaseLayerView

object ResumeAllLayers : (MutableMap<String, BaseLayerView>) -> Unit {
    override fun invoke(layers: MutableMap<String, BaseLayerView>) {
        layers.forEach { (_, itemView) ->
            itemView.resume()
        }
    }
}
