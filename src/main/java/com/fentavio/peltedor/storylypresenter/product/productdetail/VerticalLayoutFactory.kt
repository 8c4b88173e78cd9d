/*
 * Returns a new LinearLayout that stacks its children top to bottom, set up the same way as
 * ContentLayoutFactory's.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.widget.LinearLayout

/** Factory function that creates a vertical [LinearLayout]. */
internal class VerticalLayoutFactory(private val context: Context) : () -> LinearLayout {

    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
    }
}
