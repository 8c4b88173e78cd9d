package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.sheet.success.CartItemView
import app.sheet.success.ItemClickListener

/**
 * Lambda factory that builds and returns a configured [LinearLayout] row container.
 *
 * It creates a horizontal oriented [LinearLayout] with a generated ID, center gravity,
 * and a click listener attached to handle user interactions.
 *
 * @property context The [Context] used to create the [LinearLayout].
 * @property itemView The [CartItemView] the click listener is bound to.
 */
internal class RowLayoutFactory(
    private val context: Context,
    private val itemView: CartItemView
) : () -> LinearLayout {
    /**
     * Creates and configures a [LinearLayout] row container.
     *
     * @return A configured [LinearLayout] instance.
     */
    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            // A generated id lets sibling views or constraints refer to the row. Each call yields
            // a new id.
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            // The whole row is clickable and sends taps to an ItemClickListener bound to itemView.
            setOnClickListener(ItemClickListener(itemView, 0))
        }
    }
}
