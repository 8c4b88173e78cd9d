package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.sheet.success.CartItemView

/**
 * Factory that creates a styled [AppCompatTextView] for displaying the previous (strikethrough) price.
 *
 * If the current total price differs from the old total price, this view shows the old price
 * with a strikethrough and gray color. Otherwise, the view is hidden.
 *
 * @property context The [Context] used for view creation.
 * @property itemView The [CartItemView] containing the cart item data and formatter.
 */
internal class OldPriceViewFactory(
    private val context: Context,
    private val itemView: CartItemView
) : () -> AppCompatTextView {

    /**
     * Creates and configures the old price view.
     *
     * @return A styled [AppCompatTextView] used to show the original price as strikethrough.
     */
    override fun invoke(): AppCompatTextView {
        val priceFormatter = itemView.cart.product.priceFormatter
        // Without a priceFormatter, oldPrice is null and the view is hidden below.
        val oldPrice = priceFormatter?.format(
            itemView.cartItem.oldTotalPrice,
            itemView.cartItem.currency
        )

        return AppCompatTextView(context, null).apply {
            id = View.generateViewId()
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            text = oldPrice
            // Hidden when there is no discount or nothing to show. For example, totalPrice 10 with
            // oldTotalPrice 12 shows 12 struck out, while 12 with 12 hides it.
            visibility = if (itemView.cartItem.totalPrice == itemView.cartItem.oldTotalPrice || oldPrice == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            setLineSpacing(0f, 0f)
            // The flag is OR-ed in so existing paint flags are kept.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            setHorizontallyScrolling(false)
            setTextColor(Color.parseColor("#757575"))
        }
    }
}
