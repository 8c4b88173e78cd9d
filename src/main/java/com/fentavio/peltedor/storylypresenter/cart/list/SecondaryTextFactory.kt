/*
 * Creates a single-line, ellipsized, start-aligned text view with a generated id; it matches
 * EndAlignedTextFactory in every setting except its text color.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

internal class SecondaryTextFactory(
    private val context: Context
) : () -> View {
    override fun invoke(): View {
        return AppCompatTextView(context, null).apply {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            includeFontPadding = false
            setTextColor(Color.parseColor("#616161"))
            setHorizontallyScrolling(false)
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
    }
}
