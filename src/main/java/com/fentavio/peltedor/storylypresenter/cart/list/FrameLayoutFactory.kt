/*
 * Creates an empty FrameLayout carrying a freshly generated view id on each invoke call.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.view.View
import android.widget.FrameLayout

internal class FrameLayoutFactory(
    private val context: Context
) : () -> View {
    override fun invoke(): View {
        return FrameLayout(context).apply {
            id = View.generateViewId()
        }
    }
}
