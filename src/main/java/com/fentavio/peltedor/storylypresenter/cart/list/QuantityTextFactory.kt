/*
 * Creates the quantity label as a single-line, ellipsized text view, with no generated id, unlike
 * most other text factories here.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

internal class QuantityTextFactory(
    private val context: Context,
    private val accountView: AccountView,
) : () -> View {
    override fun invoke(): View {
        return AppCompatTextView(context, null).apply {
            isSingleLine = true
            // The text is read once from accountView.quantity when the view is built, so this view
            // does not follow later quantity changes by itself.
            text = accountView.quantity.toString()
            ellipsize = TextUtils.TruncateAt.END
            gravity = 8388613
            includeFontPadding = false
            setHorizontallyScrolling(false)
            setTextColor(Color.BLACK)
        }
    }
}
