/*
 * Creates a horizontal LinearLayout that centers its children and carries a freshly generated view
 * id.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

internal class HorizontalLayoutFactory(
    private val context: Context
) : () -> View {
    override fun invoke(): View {
        return LinearLayout(context).apply {
            id = View.generateViewId()
            // CENTER gravity centers the children on both axes within the row.
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
        }
    }
}
