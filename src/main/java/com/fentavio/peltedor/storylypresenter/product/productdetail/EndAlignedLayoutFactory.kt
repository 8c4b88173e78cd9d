/*
 * Returns a new vertical LinearLayout whose children are pushed to the end edge, which is the
 * right in left-to-right layouts and the left in right-to-left ones.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

/** Factory function that creates an end-aligned vertical [LinearLayout]. */
internal class EndAlignedLayoutFactory(private val context: Context) : () -> LinearLayout {

    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.END
        }
    }
}
