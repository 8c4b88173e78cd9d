/*
 * Creates a new text view per call that wraps to at most three lines with an end ellipsis and
 * start alignment, then hands it to TextViewStyler.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import textstyle.TextViewStyler

/** Factory function that creates a styled [AppCompatTextView] limited to three lines. */
internal class DetailTextViewFactory(private val context: Context) : () -> AppCompatTextView {

    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context, null).apply {
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 3
            includeFontPadding = false
            setHorizontallyScrolling(false)
            gravity = Gravity.START
            setTextColor(Color.parseColor("#212121"))
            // Alignment follows gravity, so the START gravity set above decides placement,
            // including in right-to-left layouts.
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            // Called last, so any property it sets replaces the matching value set above.
            TextViewStyler.style(this)
        }
    }
}
