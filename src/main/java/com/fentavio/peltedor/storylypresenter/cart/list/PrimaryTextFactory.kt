/*
 * Creates a single-line, ellipsized text view with a generated id and a fixed color; it sets no
 * text alignment, unlike the end-aligned and secondary text factories.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

internal class PrimaryTextFactory(
    private val context: Context
) : () -> View {
    override fun invoke(): View {
        return AppCompatTextView(context, null).apply {
            id = View.generateViewId()
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setTextColor(Color.parseColor("#212121"))
            setHorizontallyScrolling(false)
        }
    }
}
