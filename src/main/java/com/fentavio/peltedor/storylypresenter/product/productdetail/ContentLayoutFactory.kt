/*
 * Builds a fresh vertical LinearLayout from the held Context on each call, so every invocation
 * returns a distinct, unattached view.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.widget.LinearLayout

/** Factory function that creates a vertical [LinearLayout]. */
internal class ContentLayoutFactory(private val context: Context) : () -> LinearLayout {

    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    }
}
