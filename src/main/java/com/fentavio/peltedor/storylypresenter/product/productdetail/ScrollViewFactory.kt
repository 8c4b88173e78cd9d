/*
 * Makes a new NestedScrollView with a null AttributeSet on each call, so no XML attributes are
 * applied.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import androidx.core.widget.NestedScrollView

/** Factory function that creates a [NestedScrollView]. */
internal class ScrollViewFactory(private val context: Context) : () -> NestedScrollView {

    override fun invoke(): NestedScrollView {
        return NestedScrollView(context, null)
    }
}
