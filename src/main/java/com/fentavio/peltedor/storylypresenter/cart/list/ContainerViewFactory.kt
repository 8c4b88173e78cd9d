/*
 * Creates a plain View with no further setup each time it is invoked.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.view.View

internal class ContainerViewFactory(
    private val context: Context
) : () -> View {
    override fun invoke(): View {
        return View(context)
    }
}
