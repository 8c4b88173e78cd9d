/*
 * Gives a horizontal row with vertically centred children that starts GONE, taking no layout space
 * until a caller makes it visible.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/** Factory function that creates a horizontal [LinearLayout] that starts hidden. */
internal class HiddenRowLayoutFactory(private val context: Context) : () -> LinearLayout {

    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            visibility = View.GONE
        }
    }
}
