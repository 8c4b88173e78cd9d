/*
 * Paints each layer's current bitmap onto one shared canvas at that layer's left and top margins.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.graphics.Canvas
import android.view.ViewGroup
import app.peltedor.layer.BaseLayerView

internal class LayerBitmapDrawer(private val canvas: Canvas) : (List<BaseLayerView>) -> Unit {
    override fun invoke(layerList: List<BaseLayerView>) {
        for (layer in layerList) {
            // Layers without a bitmap are skipped, and layouts without margins draw at 0,0.
            val bitmap = layer.currentBitmap ?: continue
            canvas.drawBitmap(
                bitmap,
                (layer.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?.toFloat() ?: 0f,
                (layer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0f,
                null
            )
        }
    }
}
