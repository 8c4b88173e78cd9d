/*
 * Creates a vertical LinearLayout with a generated id that centers its children vertically only,
 * without horizontal centering.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

internal class VerticalLayoutFactory(
    private val context: Context
) : () -> View {
    override fun invoke(): View {
        return LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
        }
    }
}
