package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.sheet.success.CartItemView
import styling.TextViewStyler

/**
 * Factory that creates and styles a text view used to display the product's name.
 *
 * Accesses the product name from the provided [CartItemView]'s ProductInfo.
 *
 * Styling includes:
 * - Single-line text with trailing ellipsis
 * - Centered gravity
 * - White text color
 * - Disabled font padding
 * - Custom default style via [TextViewStyler]
 *
 * @property context The [Context] used to create the view.
 * @property itemView The [CartItemView] containing the product info to bind to the view.
 */
internal class ProductNameViewFactory(
    private val context: Context,
    private val itemView: CartItemView
) : () -> AppCompatTextView {

    /**
     * Creates and configures the product name [AppCompatTextView].
     *
     * @return A styled [AppCompatTextView] instance displaying the product name.
     */
    override fun invoke(): AppCompatTextView {
        // productInfo is read once here, so the name is fixed when the view is built.
        val productInfo = itemView.productInfo
        return AppCompatTextView(context, null).apply {
            ellipsize = TextUtils.TruncateAt.END
            // Kept to one line, so long names end in an ellipsis instead of wrapping.
            isSingleLine = true
            includeFontPadding = false
            // A null productInfo or name leaves the text empty instead of failing.
            text = productInfo?.name
            setHorizontallyScrolling(false)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            TextViewStyler.style(this)
        }
    }
}
