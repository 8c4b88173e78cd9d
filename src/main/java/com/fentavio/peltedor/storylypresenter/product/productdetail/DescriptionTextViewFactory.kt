/*
 * Supplies a one-line text view preset with the product sheet description string resource, a fixed
 * text colour and end ellipsis, creating a new unattached view on every call.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.tormebex.sports.android.R

/** Factory function that creates a single-line [AppCompatTextView] showing the product sheet description text. */
internal class DescriptionTextViewFactory(private val context: Context) : () -> AppCompatTextView {

    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context, null).apply {
            isSingleLine = true
            setTextColor(Color.parseColor("#616161"))
            text = this@DescriptionTextViewFactory.context.getString(R.string.st_product_sheet_desc)
            // Combined with single-line mode, text wider than the view is cut at the end with an
            // ellipsis instead of wrapping.
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setHorizontallyScrolling(false)
        }
    }
}
