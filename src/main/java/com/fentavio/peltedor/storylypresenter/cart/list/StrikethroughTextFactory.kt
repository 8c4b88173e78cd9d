/*
 * Creates a single-line, ellipsized text view with a generated id whose text is drawn struck
 * through, in its own fixed color.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

internal class StrikethroughTextFactory(
    private val context: Context
) : () -> View {
    override fun invoke(): View {
        return AppCompatTextView(context, null).apply {
            id = View.generateViewId()
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setLineSpacing(0f, 0f)
            // OR-ing keeps whatever paint flags the view already has and only adds the
            // strikethrough bit.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            setTextColor(Color.parseColor("#757575"))
            setHorizontallyScrolling(false)
        }
    }
}
