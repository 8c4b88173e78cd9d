package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import styling.TextViewStyler

/**
 * Factory to create a styled header text view ([AppCompatTextView]).
 *
 * This text view is configured with centered gravity, multi-line (up to 3 lines),
 * with ellipsis if overflowed, and styled using [TextViewStyler].
 */
internal class HeaderTextFactory(private val context: Context) : () -> AppCompatTextView {
    /**
     * Builds the header text: one to three lines, centered, ending in an ellipsis when longer.
     */
    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context, null).apply {
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 3
            minLines = 1
            setIncludeFontPadding(false)
            setHorizontallyScrolling(false)
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#212121"))
            // Alignment follows the CENTER gravity above, so the text stays centered in either
            // layout direction.
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            TextViewStyler.style(this)
        }
    }
}
