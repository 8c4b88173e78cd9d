/*
 * Creates a single-line text view that ends in an ellipsis when too long, with a fixed text color
 * and text aligned to the view's start.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

internal class EndAlignedTextFactory(
    private val context: Context
) : () -> View {
    override fun invoke(): View {
        return AppCompatTextView(context, null).apply {
            // Each call takes a fresh id from View.generateViewId, so two created views never
            // share one.
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            includeFontPadding = false
            setHorizontallyScrolling(false)
            setTextColor(Color.parseColor("#212121"))
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
    }
}
