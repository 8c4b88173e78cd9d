package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.sheet.success.CartItemView

/**
 * Factory that creates a styled [AppCompatTextView] for displaying a product's subtitle.
 *
 * Accesses the product subtitle from the provided [CartItemView]'s ProductInfo.
 *
 * Styling includes:
 * - Single-line text with ellipsize support
 * - Gray text color
 * - Zero line spacing
 * - Font padding disabled
 *
 * @property context The [Context] used to construct the view.
 * @property itemView The [CartItemView] providing access to the product info.
 */
internal class SubtitleViewFactory(
    private val context: Context,
    private val itemView: CartItemView
) : () -> AppCompatTextView {

    /**
     * Creates and configures the subtitle text view.
     *
     * @return A styled [AppCompatTextView] displaying the product subtitle.
     */
    override fun invoke(): AppCompatTextView {
        // productInfo is read once. A null productInfo or subtitle leaves the text empty, while
        // the view stays visible.
        val productInfo = itemView.productInfo
        return AppCompatTextView(context, null).apply {
            // A generated id lets sibling views be laid out relative to the subtitle. Each call
            // gives a new one.
            id = View.generateViewId()
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setLineSpacing(0f, 0f)
            text = productInfo?.subtitle
            setTextColor(Color.parseColor("#757575"))
            setHorizontallyScrolling(false)
        }
    }
}
