package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.sheet.success.CartItemView

/**
 * Factory that creates a styled [AppCompatTextView] for displaying the total price of a cart item.
 *
 * The view is configured as a single-line, black-text price label with proper ellipsize
 * and padding behavior.
 *
 * @property context The [Context] to use for view creation.
 * @property itemView The parent [CartItemView] providing price data and formatting.
 */
internal class PriceViewFactory(
    private val context: Context,
    private val itemView: CartItemView
) : () -> AppCompatTextView {

    /**
     * Creates and configures the price view with current cart item data.
     *
     * @return A [AppCompatTextView] displaying the formatted price.
     */
    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context, null).apply {
            // A generated id lets sibling views position themselves against the price. Each call
            // gives a new one.
            id = View.generateViewId()
            isSingleLine = true
            setTextColor(Color.BLACK)
            // With no priceFormatter the ?. call yields null, so the text is empty but the view
            // stays visible, unlike the old-price view, which hides.
            text = itemView.cart.product.priceFormatter
                ?.format(price = itemView.cartItem.totalPrice, currency = itemView.cartItem.currency)
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setHorizontallyScrolling(false)
        }
    }
}
