package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import styling.TextViewStyler

/**
 * Kotlin lambda factory that builds the “description” text view for a cart‐sheet item.
 *
 * Returning a fully styled [AppCompatTextView] configured for multi‐line ellipsized text.
 */
internal class DescriptionViewFactory(private val context: Context) : () -> AppCompatTextView {

    /**
     * Creates, configures, and returns the description [AppCompatTextView].
     */
    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context, null).apply {
            // Text past three lines is cut with a trailing ellipsis. With horizontal scrolling
            // off, text wraps instead of running on one line.
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 3
            setIncludeFontPadding(false)
            setHorizontallyScrolling(false)
            gravity = Gravity.START
            setTextColor(Color.parseColor("#212121"))
            // Alignment follows the START gravity above, so it flips in right-to-left layouts.
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            TextViewStyler.style(this)
        }
    }
}
