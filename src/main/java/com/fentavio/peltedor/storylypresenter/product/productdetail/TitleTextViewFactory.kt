/*
 * Produces a start-aligned text view in a fixed colour without extra font padding. Unlike the
 * detail factory, it sets no line limit, ellipsis or styler.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** Factory function that creates a start-aligned, dark-coloured [AppCompatTextView]. */
internal class TitleTextViewFactory(private val context: Context) : () -> AppCompatTextView {

    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context, null).apply {
            gravity = Gravity.START
            setTextColor(Color.parseColor("#212121"))
            includeFontPadding = false
            setHorizontallyScrolling(false)
        }
    }
}
