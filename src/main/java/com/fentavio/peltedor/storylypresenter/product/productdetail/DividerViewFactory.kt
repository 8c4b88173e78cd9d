package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

/** Factory function that creates a [FrameLayout] with a light grey background. */
internal class DividerViewFactory(private val context: Context) : () -> View {

    /**
     * The return type is a plain View, and no layout params are set here, so callers size it.
     */
    override fun invoke(): View {
        return FrameLayout(context).apply {
            setBackgroundColor(Color.parseColor("#EEEEEE"))
        }
    }
}
